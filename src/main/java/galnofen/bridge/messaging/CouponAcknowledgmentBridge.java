/*
 * Builds a CouponAcknowledgment from a serialized JSON object and a serialized CouponMessage and
 * retains it in ObjectManager. It returns the id wrapped by serializeAsBridgeResult, or the caught
 * exception serialized by serializeThrownException. getMessage later resolves that id and returns
 * the acknowledgment's message serialized as a string.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CouponAcknowledgment;
import galnofen.android.messaging.CouponMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CouponAcknowledgmentBridge {
	
    
    /**
    *
    * @return Returns Object Id wrapped with Galnofen Bridge Exception metadata.
    */
    public static String CouponAcknowledgment____JSONObject_CouponMessage(String json, String message) {
        JSONObject jsonValue;
        CouponMessage messageValue;
        CouponAcknowledgment result;
        long objectId;
        try {
            // The JSON argument is deserialized first and the message second. An exception in
            // either step skips construction and retention, so a failed call allocates no id.
            jsonValue = SerializationHelper.deserialize(json, new TypeToken<JSONObject>(){});
            messageValue = SerializationHelper.deserialize(message, new TypeToken<CouponMessage>(){});
            
            result = new CouponAcknowledgment(jsonValue, messageValue);
            
            objectId = ObjectManager.retainObject(result);
            
            return SerializationHelper.serializeAsBridgeResult(objectId);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return SerializationHelper.serializeThrownException(e);
        }
    }
    
    

    

    
    /**
     * Any Exception during lookup, cast, call or serialization gives null. The AssertionError
     * raised for a null object when assertions are on is an Error and passes through this catch.
     */
    public static String getMessage___CouponMessage(long objectID) {
        CouponAcknowledgment calleeObj;
        CouponMessage result;
        try {
            calleeObj = (CouponAcknowledgment)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getMessage();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

}
