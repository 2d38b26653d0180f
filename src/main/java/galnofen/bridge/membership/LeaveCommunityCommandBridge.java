/*
 * Exposes a LeaveCommunityCommand stored in ObjectManager to callers outside Java through static
 * functions keyed by the object's long handle. Each function fetches the object, casts it, makes
 * one call on it and converts the result with SerializationHelper: objects and the callback
 * context become Strings, the callback becomes an int, and booleans pass through unchanged. No
 * state is kept here; all state lives in the command behind the handle. Exceptions are caught and
 * logged, and a fallback is returned instead. Only validate hands the exception itself back to the
 * caller.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.Community;
import galnofen.android.membership.LeaveCommunityCallback;
import galnofen.android.membership.LeaveCommunityCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class LeaveCommunityCommandBridge {

    /**
     * Returns the command's Community serialized to a String. Returns null if the lookup, the
     * cast, the call or the serialization throws, including a ClassCastException when the handle
     * names an object of another type.
     */
    public static String getCommunity___Community(long objectID) {

        try {

            LeaveCommunityCommand calleeObj = (LeaveCommunityCommand) ObjectManager.getObject(objectID);
            // The assert is checked only when assertions are enabled; otherwise a null object
            // fails with a NullPointerException at the next call, which the catch turns into the
            // usual fallback.
            assert calleeObj != null;
            Community result = calleeObj.getCommunity();
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * Returns an empty String when validate() completes and the serialized exception when it
     * throws, so an empty result means the command passed validation. Unlike the getters, it does
     * not fall back to null.
     */
    public static String validate___void(long objectID) {

        try {

            LeaveCommunityCommand calleeObj = (LeaveCommunityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.validate();
            String _result = "";
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return SerializationHelper.serializeThrownException(e);
        }

    }




    /**
     * Runs the command and reports nothing back; any exception is only logged, so the caller gets
     * no failure signal from this function.
     */
    public static void execute___Void(long objectID) {

        try {

            LeaveCommunityCommand calleeObj = (LeaveCommunityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.execute();

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

    }




    /**
     * The int is deserialized into a LeaveCommunityCallbackProxy, with the type fixed by the
     * TypeToken, before the command is looked up. If that step throws, the command is never
     * touched and null is returned. On success, the command returned by setCallback is serialized
     * to a String.
     */
    public static String setCallback___LeaveCommunityCommand_LeaveCommunityCallback(long objectID, int callback) {

        try {

            LeaveCommunityCallback _callback = SerializationHelper.deserialize(callback, new TypeToken<LeaveCommunityCallbackProxy>() {
            });

            LeaveCommunityCommand calleeObj = (LeaveCommunityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            LeaveCommunityCommand result = calleeObj.setCallback(_callback);
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * Serializes the current callback to an int. It returns 0 on any exception, so a caller cannot
     * tell a failure from a callback that serializes to 0.
     */
    public static int getCallback___LeaveCommunityCallback(long objectID) {

        try {

            LeaveCommunityCommand calleeObj = (LeaveCommunityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            LeaveCommunityCallback result = calleeObj.getCallback();
            int _result = SerializationHelper.serialize(result , int.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return 0;
    }




    /**
     * Passes the flag through unchanged and returns the command from setInvokeAllCallbacks
     * serialized as a String, or null on failure.
     */
    public static String setInvokeAllCallbacks___LeaveCommunityCommand_boolean(long objectID, boolean invokeAllCallbacks) {

        try {

            LeaveCommunityCommand calleeObj = (LeaveCommunityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            LeaveCommunityCommand result = calleeObj.setInvokeAllCallbacks(invokeAllCallbacks);
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * Returns false on any exception, which reads the same as the flag being off.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {

        try {

            LeaveCommunityCommand calleeObj = (LeaveCommunityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            boolean result = calleeObj.isInvokeAllCallbacks();
            return result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return false;
    }




    /**
     * The context arrives as a String and is deserialized into a CallbackContext first. If that
     * throws, the command is not looked up and null is returned.
     */
    public static String setCallbackContext___LeaveCommunityCommand_CallbackContext(long objectID, String callbackContext) {

        try {

            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>() {
            });

            LeaveCommunityCommand calleeObj = (LeaveCommunityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            LeaveCommunityCommand result = calleeObj.setCallbackContext(_callbackContext);
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * Serializes the stored CallbackContext to a String, or returns null when anything in the
     * chain throws.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {

        try {

            LeaveCommunityCommand calleeObj = (LeaveCommunityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            CallbackContext result = calleeObj.getCallbackContext();
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




}
