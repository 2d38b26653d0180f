/*
 * Forwards calls to a CustomMessage retained in ObjectManager: reading its JSON body, sending an
 * acknowledgment of a type the caller chooses, and reading its acknowledgment. Each result is
 * serialized through SerializationHelper before it is returned, and any Exception is logged and
 * reported as null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CustomAcknowledgment;
import galnofen.android.messaging.CustomMessage;
import galnofen.android.messaging.SendCustomAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class CustomMessageBridge {
	
    

    

    
    /**
     * The body is a JSONObject, and it is serialized to a string instead of being returned
     * directly.
     */
    public static String getBody___JSONObject(long objectID) {
        CustomMessage calleeObj;
        JSONObject result;
        try {
            calleeObj = (CustomMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getBody();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * acknowledgmentType is read before the lookup and passed unchanged to sendAcknowledgment. The
     * command produced by each invocation is returned serialized.
     */
    public static String sendAcknowledgment___SendCustomAcknowledgmentCommand_String(long objectID, String acknowledgmentType) {
        String acknowledgmentTypeValue;
        CustomMessage calleeObj;
        SendCustomAcknowledgmentCommand result;
        try {
            acknowledgmentTypeValue = acknowledgmentType;
            calleeObj = (CustomMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.sendAcknowledgment(acknowledgmentTypeValue);
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * If getObject gives null and assertions are off, getAcknowledgment throws
     * NullPointerException and null is returned. With assertions on, the AssertionError is not
     * caught.
     */
    public static String getAcknowledgment___CustomAcknowledgment(long objectID) {
        CustomMessage calleeObj;
        CustomAcknowledgment result;
        try {
            calleeObj = (CustomMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getAcknowledgment();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

}
