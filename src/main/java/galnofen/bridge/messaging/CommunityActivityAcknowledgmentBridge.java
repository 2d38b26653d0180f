/*
 * Exposes CommunityActivityAcknowledgment to callers through strings. The constructor wrapper
 * turns two serialized strings into objects, builds an acknowledgment and registers it with
 * ObjectManager, so later calls can name it by the returned id. getMessage looks that id up and
 * returns the acknowledgment's message serialized as a string. Errors are caught and logged, not
 * thrown.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CommunityActivityAcknowledgment;
import galnofen.android.messaging.CommunityActivityMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CommunityActivityAcknowledgmentBridge {
	
    
    /**
    *
    * @return Returns Object Id wrapped with Galnofen Bridge Exception metadata.
    */
    public static String CommunityActivityAcknowledgment____JSONObject_CommunityActivityMessage(String json, String message) {
        JSONObject jsonValue;
        CommunityActivityMessage messageValue;
        CommunityActivityAcknowledgment result;
        long objectId;
        try {
            // Both arguments must deserialize. If either fails, no object is built or retained,
            // and the caught exception comes back in serialized form instead of an id.
            jsonValue = SerializationHelper.deserialize(json, new TypeToken<JSONObject>(){});
            messageValue = SerializationHelper.deserialize(message, new TypeToken<CommunityActivityMessage>(){});
            
            result = new CommunityActivityAcknowledgment(jsonValue, messageValue);
            
            objectId = ObjectManager.retainObject(result);
            
            return SerializationHelper.serializeAsBridgeResult(objectId);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return SerializationHelper.serializeThrownException(e);
        }
    }
    
    

    

    
    /**
     * Returns null when the lookup, cast, call or serialization throws an Exception. With
     * assertions enabled, a null from getObject raises AssertionError, which is an Error, so this
     * catch does not take it.
     */
    public static String getMessage___CommunityActivityMessage(long objectID) {
        CommunityActivityAcknowledgment calleeObj;
        CommunityActivityMessage result;
        try {
            calleeObj = (CommunityActivityAcknowledgment)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getMessage();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    

}
