/*
 * Wraps an UnsubscribeChannelCommand stored in ObjectManager in static methods that foreign code
 * calls with a long object id. Every method resolves the id, invokes one getter, setter, validate
 * or execute on the command, and serializes the result with SerializationHelper. Failures are
 * logged and answered with a default of null, 0 or false. validate instead returns the serialized
 * exception, so it is the only method that reports an error's content.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.Channel;
import galnofen.android.messaging.UnsubscribeChannelCallback;
import galnofen.android.messaging.UnsubscribeChannelCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class UnsubscribeChannelCommandBridge {
    
    public static String getChannel___Channel(
            long objectID) 
    {
        String result = null;
        try {
            UnsubscribeChannelCommand calleeObj = (UnsubscribeChannelCommand)ObjectManager.getObject(objectID);
            // With assertions disabled, an unknown id gives null here. The getChannel call then
            // throws and the catch returns null.
            assert calleeObj != null;
            Channel rest = calleeObj.getChannel();
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static int getCallback___UnsubscribeChannelCallback(
            long objectID) 
    {
        int result = 0;
        try {
            UnsubscribeChannelCommand calleeObj = (UnsubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            UnsubscribeChannelCallback rest = calleeObj.getCallback();
            // The callback is encoded as an int handle, matching the int that setCallback accepts;
            // 0 means failure.
            result = SerializationHelper.serialize(rest, int.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static boolean isInvokeAllCallbacks___boolean(
            long objectID) 
    {
        boolean result = false;
        try {
            UnsubscribeChannelCommand calleeObj = (UnsubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            // A logged failure also returns false, indistinguishable from a real false setting.
            result = calleeObj.isInvokeAllCallbacks();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static String setInvokeAllCallbacks___UnsubscribeChannelCommand_boolean(
            long objectID, 
            boolean invokeAllCallbacks) 
    {
        String result = null;
        boolean _invokeAllCallbacks = false;
        _invokeAllCallbacks = invokeAllCallbacks;
        try {
            UnsubscribeChannelCommand calleeObj = (UnsubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            UnsubscribeChannelCommand rest = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static String setCallback___UnsubscribeChannelCommand_UnsubscribeChannelCallback(
            long objectID, 
            int callback) 
    {
        String result = null;
        UnsubscribeChannelCallbackProxy _callback = null;
        try {
            // The incoming int becomes an UnsubscribeChannelCallbackProxy, so the command's
            // completion travels back through that proxy to the native or Unity side.
            _callback = (UnsubscribeChannelCallbackProxy)SerializationHelper.deserialize(callback, new TypeToken<UnsubscribeChannelCallbackProxy>(){});
            UnsubscribeChannelCommand calleeObj = (UnsubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            // Because deserialization comes first, a bad handle leaves the existing callback in
            // place and returns null.
            UnsubscribeChannelCommand rest = calleeObj.setCallback(_callback);
            result = SerializationHelper.serialize(rest, String.class);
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
            UnsubscribeChannelCommand calleeObj = (UnsubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.validate();
            // An empty string signals a valid command. An exception from the lookup or from
            // validate is serialized in its place, so callers must check for a non-empty result.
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
        // No result is returned; any exception from lookup or execute is logged and not
        // propagated.
        try {
            UnsubscribeChannelCommand calleeObj = (UnsubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.execute();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return;
    }

    public static String setCallbackContext___UnsubscribeChannelCommand_CallbackContext(
            long objectID, 
            String callbackContext) 
    {
        String result = null;
        CallbackContext _callbackContext = null;
        try {
            // The context is deserialized before the lookup, so malformed input leaves the command
            // as it was and returns null.
            _callbackContext = (CallbackContext)SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            UnsubscribeChannelCommand calleeObj = (UnsubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            UnsubscribeChannelCommand rest = calleeObj.setCallbackContext(_callbackContext);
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
            UnsubscribeChannelCommand calleeObj = (UnsubscribeChannelCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            CallbackContext rest = calleeObj.getCallbackContext();
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

}
