/*
 * Exposes the getters of an Acknowledgment stored in ObjectManager as static calls keyed by a
 * numeric object id. Each method looks the object up, casts it and calls one getter. Plain strings
 * and the boolean are returned as they are, while the JSON cargo and the two dates go through
 * SerializationHelper to the declared return type. Any Exception, such as a failed cast or a null
 * lookup with assertions off, is logged through LogUtil and replaced by a fallback: null for
 * strings, 0 for longs, false for the boolean. Nothing is cached here, so the object must already
 * be registered under the id.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.Acknowledgment;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class AcknowledgmentBridge
{
    public static String getAcknowledgmentId___String(long objectID)
    {
        String result;
        try {
            // If the id refers to an object of another type, the cast throws ClassCastException,
            // which the catch turns into the null fallback.
            Acknowledgment calleeObj = (Acknowledgment) ObjectManager.getObject(objectID);
            // The assert runs only with assertions enabled, and its AssertionError is an Error
            // rather than an Exception, so it passes the catch. With assertions off, a null object
            // fails on the next call with a NullPointerException that the catch does handle.
            assert(calleeObj != null);
            result = calleeObj.getAcknowledgmentId();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            // A null here looks the same to the caller as a getter that itself returned null.
            result = null;
        }
return result;
    }

    public static String getAcknowledgmentType___String(long objectID)
    {
        String result;
        try {
            Acknowledgment calleeObj = (Acknowledgment) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            result = calleeObj.getAcknowledgmentType();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            result = null;
        }
return result;
    }

    public static String getCargo___JSONObject(long objectID)
    {
        String _result;
        try {
            Acknowledgment calleeObj = (Acknowledgment) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            org.json.JSONObject result = calleeObj.getCargo();
            // The cargo leaves as a String made by SerializationHelper, not as an ObjectManager
            // id.
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

    public static long getCreationDate___Date(long objectID)
    {
        long _result;
        try {
            Acknowledgment calleeObj = (Acknowledgment) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            java.util.Date result = calleeObj.getCreationDate();
            // The Date is converted to a long by SerializationHelper, so the caller receives a
            // number rather than a Date.
            _result = SerializationHelper.serialize(result, long.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            // 0 serves as the failure value for both date methods.
            _result = 0;
        }
return _result;
    }

    public static long getExpiryDate___Date(long objectID)
    {
        long _result;
        try {
            Acknowledgment calleeObj = (Acknowledgment) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            java.util.Date result = calleeObj.getExpiryDate();
            _result = SerializationHelper.serialize(result, long.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = 0;
        }
return _result;
    }

    public static boolean isInOutbox___boolean(long objectID)
    {
        boolean result;
        try {
            Acknowledgment calleeObj = (Acknowledgment) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            result = calleeObj.isInOutbox();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            // False is returned on failure, which matches what an acknowledgment outside the
            // outbox returns.
            result = false;
        }
return result;
    }

    public static String getType___String(long objectID)
    {
        String result;
        try {
            Acknowledgment calleeObj = (Acknowledgment) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            result = calleeObj.getType();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            result = null;
        }
return result;
    }

}
