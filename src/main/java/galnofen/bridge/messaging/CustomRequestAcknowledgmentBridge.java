/*
 * Builds a CustomRequestAcknowledgment from a serialized JSON object and a serialized
 * CustomRequestMessage, retains it in ObjectManager and returns the id through
 * serializeAsBridgeResult. getMessage later resolves that id and returns the message serialized as
 * a string. Constructor failures are reported back through serializeThrownException, and getter
 * failures as null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CustomRequestAcknowledgment;
import galnofen.android.messaging.CustomRequestMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CustomRequestAcknowledgmentBridge {
	
    
    /**
    *
    * @return Returns Object Id wrapped with Galnofen Bridge Exception metadata.
    */
    public static String CustomRequestAcknowledgment____JSONObject_CustomRequestMessage(String json, String message) {
        JSONObject jsonValue;
        CustomRequestMessage messageValue;
        CustomRequestAcknowledgment result;
        long objectId;
        try {
            // Both inputs go through SerializationHelper.deserialize. An exception there or in the
            // constructor is logged and returned to the caller in serialized form, and no id is
            // retained.
            jsonValue = SerializationHelper.deserialize(json, new TypeToken<JSONObject>(){});
            messageValue = SerializationHelper.deserialize(message, new TypeToken<CustomRequestMessage>(){});
            
            result = new CustomRequestAcknowledgment(jsonValue, messageValue);
            
            objectId = ObjectManager.retainObject(result);
            
            return SerializationHelper.serializeAsBridgeResult(objectId);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return SerializationHelper.serializeThrownException(e);
        }
    }
    
    

    

    
    /**
     * With assertions disabled, a null from getObject makes getMessage throw NullPointerException,
     * which is caught here and returned as null. With assertions enabled, the AssertionError
     * escapes because it is an Error.
     */
    public static String getMessage___CustomRequestMessage(long objectID) {
        CustomRequestAcknowledgment calleeObj;
        CustomRequestMessage result;
        try {
            calleeObj = (CustomRequestAcknowledgment)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getMessage();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

}
