/*
 * Exposes a SubscribeChannelCommand held in ObjectManager to foreign callers through static
 * methods keyed by a long object id. Each method looks the command up, calls one accessor or
 * action on it, and converts the outcome to a string or int with SerializationHelper. Errors are
 * logged and replaced by a default return of null, false or 0. The one exception is validate,
 * which hands back the thrown exception as a string.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.Channel;
import galnofen.android.messaging.SubscribeChannelCallback;
import galnofen.android.messaging.SubscribeChannelCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class SubscribeChannelCommandBridge {
    
    public static String getChannel___Channel(
            long objectID) 
    {
        String result = null;
        try {
            SubscribeChannelCommand calleeObj = (SubscribeChannelCommand)ObjectManager.getObject(objectID);
            // The assert only runs when assertions are enabled. Otherwise an unknown id yields
            // null, the next call throws, and the catch returns null.
            assert calleeObj != null;
            Channel rest = calleeObj.getChannel();
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static boolean isInvokeAllCallbacks___boolean(
            long objectID) 
    {
        // false is also the failure value, so a caller cannot tell a logged error from a real
        // false.
        boolean result = false;
        try {
            SubscribeChannelCommand calleeObj = (SubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            result = calleeObj.isInvokeAllCallbacks();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static String setCallback___SubscribeChannelCommand_SubscribeChannelCallback(
            long objectID, 
            int callback) 
    {
        String result = null;
        SubscribeChannelCallbackProxy _callback = null;
        try {
            // The int handle is rebuilt as a SubscribeChannelCallbackProxy, so completions of this
            // command go back through that proxy's native or Unity dispatch.
            _callback = (SubscribeChannelCallbackProxy)SerializationHelper.deserialize(callback, new TypeToken<SubscribeChannelCallbackProxy>(){});
            SubscribeChannelCommand calleeObj = (SubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            // The callback is deserialized before the lookup, so if that throws, the command keeps
            // its old callback and null is returned.
            SubscribeChannelCommand rest = calleeObj.setCallback(_callback);
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static String setInvokeAllCallbacks___SubscribeChannelCommand_boolean(
            long objectID, 
            boolean invokeAllCallbacks) 
    {
        String result = null;
        boolean _invokeAllCallbacks = false;
        _invokeAllCallbacks = invokeAllCallbacks;
        try {
            SubscribeChannelCommand calleeObj = (SubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            SubscribeChannelCommand rest = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static int getCallback___SubscribeChannelCallback(
            long objectID) 
    {
        // The callback goes out as an int handle, the counterpart of the int taken by setCallback;
        // 0 is returned on failure.
        int result = 0;
        try {
            SubscribeChannelCommand calleeObj = (SubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            SubscribeChannelCallback rest = calleeObj.getCallback();
            result = SerializationHelper.serialize(rest, int.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static String validate___void(
            long objectID) 
    {
        String result = null;
        try {
            SubscribeChannelCommand calleeObj = (SubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.validate();
            // An empty string means validation passed. Any exception from the lookup or from
            // validate is serialized instead, so callers must treat a non-empty result as an
            // error.
            result = "";
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            result = SerializationHelper.serializeThrownException(e);
        }
        return result;
    }

    public static void execute___Void(
            long objectID) 
    {
        // Nothing is returned; an exception from the lookup or from execute is logged and
        // swallowed.
        try {
            SubscribeChannelCommand calleeObj = (SubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.execute();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return;
    }

    public static String setCallbackContext___SubscribeChannelCommand_CallbackContext(
            long objectID, 
            String callbackContext) 
    {
        String result = null;
        CallbackContext _callbackContext = null;
        try {
            // The context is deserialized before the command is fetched, so a malformed context
            // string leaves the command unchanged and yields null.
            _callbackContext = (CallbackContext)SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            SubscribeChannelCommand calleeObj = (SubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            SubscribeChannelCommand rest = calleeObj.setCallbackContext(_callbackContext);
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static String getCallbackContext___CallbackContext(
            long objectID) 
    {
        String result = null;
        try {
            SubscribeChannelCommand calleeObj = (SubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            CallbackContext rest = calleeObj.getCallbackContext();
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

}
