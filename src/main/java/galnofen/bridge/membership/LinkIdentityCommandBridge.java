/*
 * Exposes a LinkIdentityCommand held in ObjectManager to callers outside Java, one static function
 * per method, each taking the object's long handle. Every function looks the command up, casts it
 * and calls it. It then converts the result through SerializationHelper: the Identity, the context
 * and chained commands become Strings, the callback becomes an int, and the boolean flag is
 * returned as is. Failures are logged and replaced by null, 0 or false, except in validate, which
 * returns the serialized exception.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.Identity;
import galnofen.android.membership.LinkIdentityCallback;
import galnofen.android.membership.LinkIdentityCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class LinkIdentityCommandBridge {

    /**
     * Serializes the command's Identity to a String. A wrong handle, a wrong type or a throwing
     * getter all end in null.
     */
    public static String getIdentity___Identity(long objectID) {

        try {

            LinkIdentityCommand calleeObj = (LinkIdentityCommand) ObjectManager.getObject(objectID);
            // With assertions disabled this line does nothing, and a null lookup surfaces as a
            // NullPointerException on the following call, which the catch handles.
            assert calleeObj != null;
            Identity result = calleeObj.getIdentity();
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * The empty String is the success marker; any thrown exception is serialized and returned in
     * its place, so callers test for emptiness rather than for null.
     */
    public static String validate___void(long objectID) {

        try {

            LinkIdentityCommand calleeObj = (LinkIdentityCommand) ObjectManager.getObject(objectID);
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
     * Failures during execute are logged only, because this function has no return value to carry
     * them.
     */
    public static void execute___Void(long objectID) {

        try {

            LinkIdentityCommand calleeObj = (LinkIdentityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.execute();

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

    }




    /**
     * SerializationHelper rebuilds the callback from the int as a LinkIdentityCallbackProxy, so
     * results later reach the caller through that proxy's onLinkIdentity. The conversion happens
     * before the lookup; if it throws, the command is left unchanged and null is returned.
     */
    public static String setCallback___LinkIdentityCommand_LinkIdentityCallback(long objectID, int callback) {

        try {

            LinkIdentityCallback _callback = SerializationHelper.deserialize(callback, new TypeToken<LinkIdentityCallbackProxy>() {
            });

            LinkIdentityCommand calleeObj = (LinkIdentityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            LinkIdentityCommand result = calleeObj.setCallback(_callback);
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * Converts the stored callback back to an int. The fallback of 0 is indistinguishable from a
     * callback that serializes to 0.
     */
    public static int getCallback___LinkIdentityCallback(long objectID) {

        try {

            LinkIdentityCommand calleeObj = (LinkIdentityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            LinkIdentityCallback result = calleeObj.getCallback();
            int _result = SerializationHelper.serialize(result , int.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return 0;
    }




    /**
     * Sets the flag and returns the command from setInvokeAllCallbacks in serialized String form,
     * or null if anything throws.
     */
    public static String setInvokeAllCallbacks___LinkIdentityCommand_boolean(long objectID, boolean invokeAllCallbacks) {

        try {

            LinkIdentityCommand calleeObj = (LinkIdentityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            LinkIdentityCommand result = calleeObj.setInvokeAllCallbacks(invokeAllCallbacks);
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * False covers both the flag being off and a failed lookup or call.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {

        try {

            LinkIdentityCommand calleeObj = (LinkIdentityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            boolean result = calleeObj.isInvokeAllCallbacks();
            return result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return false;
    }




    /**
     * Deserializes the context String into a CallbackContext before fetching the command, so a
     * failed conversion leaves the command untouched and returns null.
     */
    public static String setCallbackContext___LinkIdentityCommand_CallbackContext(long objectID, String callbackContext) {

        try {

            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>() {
            });

            LinkIdentityCommand calleeObj = (LinkIdentityCommand) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            LinkIdentityCommand result = calleeObj.setCallbackContext(_callbackContext);
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * Returns the CallbackContext as a serialized String, or null on any exception.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {

        try {

            LinkIdentityCommand calleeObj = (LinkIdentityCommand) ObjectManager.getObject(objectID);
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
