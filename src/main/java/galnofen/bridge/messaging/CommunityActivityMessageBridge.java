/*
 * Wraps calls on a CommunityActivityMessage already held by ObjectManager: each method resolves
 * the id to the message, calls one of its methods and hands the result back as a string. Text is
 * returned as it is, while the acknowledgment command and the acknowledgment are serialized
 * through SerializationHelper.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CommunityActivityAcknowledgment;
import galnofen.android.messaging.CommunityActivityMessage;
import galnofen.android.messaging.SendCommunityActivityAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class CommunityActivityMessageBridge {
	
    

    

    
    /**
     * defaultString is passed straight through to getText. Any Exception gives null, including the
     * ClassCastException raised when the id names an object of another type.
     */
    public static String getText___String_String(long objectID, String defaultString) {
        CommunityActivityMessage calleeObj;
        String defaultStringValue;
        String result;
        try {
            defaultStringValue = defaultString;
            calleeObj = (CommunityActivityMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getText(defaultStringValue);
        
            
            return result;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    

    
    /**
     * Each invocation calls sendAcknowledgment on the message once and returns the command it
     * produces in serialized form, or null after logging a caught exception.
     */
    public static String sendAcknowledgment___SendCommunityActivityAcknowledgmentCommand(long objectID) {
        CommunityActivityMessage calleeObj;
        SendCommunityActivityAcknowledgmentCommand result;
        try {
            calleeObj = (CommunityActivityMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.sendAcknowledgment();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * Unlike sendAcknowledgment, this only reads the acknowledgment from the message and
     * serializes it. A null return can come from a caught and logged exception.
     */
    public static String getAcknowledgment___CommunityActivityAcknowledgment(long objectID) {
        CommunityActivityMessage calleeObj;
        CommunityActivityAcknowledgment result;
        try {
            calleeObj = (CommunityActivityMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getAcknowledgment();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

}
