/*
 * Builds a CustomAcknowledgment from a serialized JSON object and a serialized CustomMessage,
 * stores it in ObjectManager and returns its id wrapped by serializeAsBridgeResult. A later
 * getMessage call with that id returns the acknowledgment's message in serialized form. Exceptions
 * from construction come back serialized, and those from getMessage come back as null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CustomAcknowledgment;
import galnofen.android.messaging.CustomMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CustomAcknowledgmentBridge {
	
    
    /**
    *
    * @return Returns Object Id wrapped with Galnofen Bridge Exception metadata.
    */
    public static String CustomAcknowledgment____JSONObject_CustomMessage(String json, String message) {
        JSONObject jsonValue;
        CustomMessage messageValue;
        CustomAcknowledgment result;
        long objectId;
        try {
            // If deserialization or the constructor throws, retainObject is never reached, so a
            // failed call leaves nothing registered in ObjectManager.
            jsonValue = SerializationHelper.deserialize(json, new TypeToken<JSONObject>(){});
            messageValue = SerializationHelper.deserialize(message, new TypeToken<CustomMessage>(){});
            
            result = new CustomAcknowledgment(jsonValue, messageValue);
            
            objectId = ObjectManager.retainObject(result);
            
            return SerializationHelper.serializeAsBridgeResult(objectId);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return SerializationHelper.serializeThrownException(e);
        }
    }
    
    

    

    
    /**
     * When the id names an object of another type, the cast throws ClassCastException, which is
     * caught and turned into null.
     */
    public static String getMessage___CustomMessage(long objectID) {
        CustomAcknowledgment calleeObj;
        CustomMessage result;
        try {
            calleeObj = (CustomAcknowledgment)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getMessage();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

}
