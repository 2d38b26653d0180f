/*
 * Reads fields of a CouponMessage held by ObjectManager and forwards acknowledgment calls to it.
 * Each method takes the same path: resolve the id, cast to CouponMessage, call one method and
 * return the result. Strings and longs go back unchanged, while the virtual item bundle, cargo,
 * acknowledgment command and acknowledgment are first turned into strings by SerializationHelper.
 * A thrown Exception is logged and replaced by null for string results, or by 0 for the two time
 * values.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CouponAcknowledgment;
import galnofen.android.messaging.CouponMessage;
import galnofen.android.messaging.SendCouponAcknowledgmentCommand;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class CouponMessageBridge {
	
    

    

    
    public static String getCode___String(long objectID) {
        CouponMessage calleeObj;
        String result;
        try {
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            // If getObject yields null and assertions are disabled, calling getCode throws
            // NullPointerException, which is caught and turned into null. With assertions enabled,
            // the AssertionError escapes instead.
            assert(calleeObj != null);
            
            result = calleeObj.getCode();
        
            
            return result;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * Uses the same lookup and failure handling as getCode and returns the name as a plain string.
     */
    public static String getName___String(long objectID) {
        CouponMessage calleeObj;
        String result;
        try {
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getName();
        
            
            return result;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * A null return can mean either a caught exception or a null from getDescription itself, since
     * the value is passed through unchecked.
     */
    public static String getDescription___String(long objectID) {
        CouponMessage calleeObj;
        String result;
        try {
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getDescription();
        
            
            return result;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * Returns the image value exactly as CouponMessage gives it, without serialization. A failure
     * is logged and returns null.
     */
    public static String getImage___String(long objectID) {
        CouponMessage calleeObj;
        String result;
        try {
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getImage();
        
            
            return result;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * Failure returns 0, which a caller cannot tell apart from a start time that really is 0.
     */
    public static long getStartTime___long(long objectID) {
        CouponMessage calleeObj;
        long result;
        try {
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getStartTime();
        
            
            return result;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return 0;
        }
    }
    

    
    /**
     * As with getStartTime, a 0 result may be a real end time or the sign of a caught exception.
     */
    public static long getEndTime___long(long objectID) {
        CouponMessage calleeObj;
        long result;
        try {
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getEndTime();
        
            
            return result;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return 0;
        }
    }
    

    
    /**
     * The bundle is serialized to a string for the caller, and null follows a caught exception.
     */
    public static String getVirtualItemBundle___VirtualItemBundle(long objectID) {
        CouponMessage calleeObj;
        VirtualItemBundle result;
        try {
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getVirtualItemBundle();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * Calls the no-argument getText, unlike the overload below, which supplies a default string.
     */
    public static String getText___String(long objectID) {
        CouponMessage calleeObj;
        String result;
        try {
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getText();
        
            
            return result;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * defaultString is passed to getText(String) unchanged, including when it is null.
     */
    public static String getText___String_String(long objectID, String defaultString) {
        CouponMessage calleeObj;
        String defaultStringValue;
        String result;
        try {
            defaultStringValue = defaultString;
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getText(defaultStringValue);
        
            
            return result;
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * Serializes the cargo JSONObject to a string; a null return follows any caught exception.
     */
    public static String getCargo___JSONObject(long objectID) {
        CouponMessage calleeObj;
        JSONObject result;
        try {
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getCargo();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * Each invocation calls sendAcknowledgment on the message once and returns the command it
     * produces in serialized form.
     */
    public static String sendAcknowledgment___SendCouponAcknowledgmentCommand(long objectID) {
        CouponMessage calleeObj;
        SendCouponAcknowledgmentCommand result;
        try {
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.sendAcknowledgment();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    /**
     * Returns the message's acknowledgment serialized as a string, or null after a caught
     * exception.
     */
    public static String getAcknowledgment___CouponAcknowledgment(long objectID) {
        CouponMessage calleeObj;
        CouponAcknowledgment result;
        try {
            calleeObj = (CouponMessage)ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            
            result = calleeObj.getAcknowledgment();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

}
