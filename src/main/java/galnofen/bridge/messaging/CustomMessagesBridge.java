/*
 * Gives bridge callers the static CustomMessages send and find operations. send deserializes a
 * target address and a JSON body and returns the serialized command, while find takes no input. No
 * objects are retained, and failures are logged and turned into null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CustomMessages;
import galnofen.android.messaging.FindCustomMessagesCommand;
import galnofen.android.messaging.SendCustomMessageCommand;
import galnofen.android.messaging.SendableAddress;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CustomMessagesBridge {
	
    

    

    
    public static String send___SendCustomMessageCommand_SendableAddress_JSONObject(String targetAddress, String body) {
        SendableAddress targetAddressValue;
        JSONObject bodyValue;
        SendCustomMessageCommand result;
        try {
            // The address is deserialized before the body, and an exception in either one skips
            // CustomMessages.send.
            targetAddressValue = SerializationHelper.deserialize(targetAddress, new TypeToken<SendableAddress>(){});
            bodyValue = SerializationHelper.deserialize(body, new TypeToken<JSONObject>(){});
            
            result = CustomMessages.send(targetAddressValue, bodyValue);
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * Returns null after logging when find or serialization throws.
     */
    public static String find___FindCustomMessagesCommand() {
        FindCustomMessagesCommand result;
        try {
            result = CustomMessages.find();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

}
