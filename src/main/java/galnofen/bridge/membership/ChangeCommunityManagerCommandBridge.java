/*
 * Lets a host that knows a ChangeCommunityManagerCommand only by a long id work with it through
 * static methods. Each method fetches the command from ObjectManager, calls one of its methods,
 * and returns the result through SerializationHelper as a string, an int or a plain boolean.
 * Community and manager can only be read here. The callback, the invoke-all flag and the callback
 * context can be set. Exceptions are caught and logged. Only validate passes a failure reason
 * back; the other methods return null, 0 or false, or, for execute, nothing.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.ChangeCommunityManagerCallback;
import galnofen.android.membership.ChangeCommunityManagerCommand;
import galnofen.android.membership.Community;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class ChangeCommunityManagerCommandBridge {

    /**
     * Returns the command's Community serialized, or null if the lookup, the getter or the
     * serialization throws.
     */
    public static String getCommunity___Community(long objectID) {

        try {

            ChangeCommunityManagerCommand calleeObj = (ChangeCommunityManagerCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            Community result = calleeObj.getCommunity();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * Returns the manager as a serialized Member, with null on any failure.
     */
    public static String getManager___Member(long objectID) {

        try {

            ChangeCommunityManagerCommand calleeObj = (ChangeCommunityManagerCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            Member result = calleeObj.getManager();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * An empty string means validate returned normally. If it throws, the exception is logged and
     * also returned in the form serializeThrownException produces.
     */
    public static String validate___void(long objectID) {

        try {

            ChangeCommunityManagerCommand calleeObj = (ChangeCommunityManagerCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.validate();
            return "";

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return SerializationHelper.serializeThrownException(e);
        }
    }

    /**
     * A failure during execute is logged only; the caller gets no return value either way.
     */
    public static void execute___Void(long objectID) {

        try {

            ChangeCommunityManagerCommand calleeObj = (ChangeCommunityManagerCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.execute();

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
    }

    /**
     * The int callback is turned into a ChangeCommunityManagerCallbackProxy before the command is
     * looked up. That proxy's onChangeCommunityManager is then what delivers events to the host. A
     * decode failure returns null and leaves the command unchanged.
     */
    public static String setCallback___ChangeCommunityManagerCommand_ChangeCommunityManagerCallback(long objectID, int callback) {

        // Parameters
        ChangeCommunityManagerCallbackProxy _callback = null;
        try {

            TypeToken<ChangeCommunityManagerCallbackProxy> ChangeCommunityManagerCallbackProxy_type = new TypeToken<ChangeCommunityManagerCallbackProxy>() {
            };
            _callback = SerializationHelper.deserialize(callback, ChangeCommunityManagerCallbackProxy_type);

            ChangeCommunityManagerCommand calleeObj = (ChangeCommunityManagerCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            ChangeCommunityManagerCommand result = calleeObj.setCallback(_callback);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * Gives the current callback in the int form produced by SerializationHelper, or 0 if anything
     * throws.
     */
    public static int getCallback___ChangeCommunityManagerCallback(long objectID) {

        try {

            ChangeCommunityManagerCommand calleeObj = (ChangeCommunityManagerCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            ChangeCommunityManagerCallback result = calleeObj.getCallback();
            return SerializationHelper.serialize(result, int.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return 0;
    }

    /**
     * The plain boolean needs no decoding. The command returned by setInvokeAllCallbacks is
     * serialized back, or null is returned on failure.
     */
    public static String setInvokeAllCallbacks___ChangeCommunityManagerCommand_boolean(long objectID, boolean invokeAllCallbacks) {

        // Parameters
        boolean _invokeAllCallbacks = false;
        _invokeAllCallbacks = invokeAllCallbacks;
        try {

            ChangeCommunityManagerCommand calleeObj = (ChangeCommunityManagerCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            ChangeCommunityManagerCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * Returns false both when the flag is off and when the lookup throws.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {

        try {

            ChangeCommunityManagerCommand calleeObj = (ChangeCommunityManagerCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            boolean result = calleeObj.isInvokeAllCallbacks();
            return result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return false;
    }

    /**
     * Decodes the context string first; a malformed string returns null before the command is
     * touched.
     */
    public static String setCallbackContext___ChangeCommunityManagerCommand_CallbackContext(long objectID, String callbackContext) {

        // Parameters
        CallbackContext _callbackContext = null;
        try {

            TypeToken<CallbackContext> CallbackContext_type = new TypeToken<CallbackContext>() {
            };
            _callbackContext = SerializationHelper.deserialize(callbackContext, CallbackContext_type);

            ChangeCommunityManagerCommand calleeObj = (ChangeCommunityManagerCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            ChangeCommunityManagerCommand result = calleeObj.setCallbackContext(_callbackContext);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * Returns the stored CallbackContext serialized, or null if any step throws.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {

        try {

            ChangeCommunityManagerCommand calleeObj = (ChangeCommunityManagerCommand)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            CallbackContext result = calleeObj.getCallbackContext();
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

}
