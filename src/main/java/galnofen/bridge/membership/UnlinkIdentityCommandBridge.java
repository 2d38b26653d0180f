/*
 * Lets callers that pass only handles, strings, ints and booleans drive an UnlinkIdentityCommand
 * kept by ObjectManager. Each method resolves the command from its long id, makes one call on it,
 * and serializes the answer. Callbacks arrive as int handles and are rebuilt as
 * UnlinkIdentityCallbackProxy, whose onUnlinkIdentity forwards results to the CPP or Unity side.
 * Contexts arrive as strings. Exceptions never propagate: they are logged and reported as null, 0,
 * false, or a serialized exception from validate. The class holds no state of its own.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.Identity;
import galnofen.android.membership.UnlinkIdentityCallback;
import galnofen.android.membership.UnlinkIdentityCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class UnlinkIdentityCommandBridge {
    /**
     * Serializes the command's Identity to a string. The result is null if the lookup, getIdentity
     * or the serialization throws.
     */
    public static String getIdentity___Identity(long objectID) { // start:getIdentity()
        String serialized;
        try {
            UnlinkIdentityCommand calleeObj = ObjectManager.getObject(objectID);
            // Checked only when assertions are enabled. With them off, a null object throws a
            // NullPointerException on the next line, and the catch absorbs it.
            assert(calleeObj != null);
            Identity result = calleeObj.getIdentity();
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:getIdentity()

    /**
     * The empty string means validate passed. Any exception, including one from the lookup, comes
     * back through serializeThrownException.
     */
    public static String validate___void(long objectID) { // start:validate()
        String serialized;
        try {
            UnlinkIdentityCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            calleeObj.validate();
            serialized = "";
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            serialized = SerializationHelper.serializeThrownException(e);
        }
        return serialized;
    } // end:validate()

    /**
     * Logs and discards every exception, so success and failure look the same to the caller of
     * this method.
     */
    public static void execute___Void(long objectID) { // start:execute()
        try {
            UnlinkIdentityCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            calleeObj.execute();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return ;
    } // end:execute()

    /**
     * Rebuilds an UnlinkIdentityCallbackProxy from the int handle before the lookup, so a failing
     * deserialize leaves the command's callback unchanged. Returns the setter's result serialized
     * to a string, or null.
     */
    public static String setCallback___UnlinkIdentityCommand_UnlinkIdentityCallback(
                                        long objectID, int callback) { // start:setCallback()
        String serialized;
        try {
            UnlinkIdentityCallback _callback;
            _callback = SerializationHelper.deserialize(callback, new TypeToken<UnlinkIdentityCallbackProxy>(){});
            UnlinkIdentityCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            UnlinkIdentityCommand result = calleeObj.setCallback(_callback);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setCallback()

    /**
     * Serializes the current callback through Integer.TYPE into an int. An exception anywhere
     * gives 0.
     */
    public static int getCallback___UnlinkIdentityCallback(long objectID) { // start:getCallback()
        int intValue;
        try {
            UnlinkIdentityCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            UnlinkIdentityCallback result = calleeObj.getCallback();
            intValue = SerializationHelper.serialize(result, Integer.TYPE).intValue();
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            intValue = 0;
        }
        return intValue;
    } // end:getCallback()

    /**
     * The boolean crosses unchanged. The result is null only if the lookup, the setter or the
     * serialization of its returned command throws.
     */
    public static String setInvokeAllCallbacks___UnlinkIdentityCommand_boolean(
                                        long objectID, boolean invokeAllCallbacks) { // start:setInvokeAllCallbacks()
        String serialized;
        boolean _invokeAllCallbacks;
        _invokeAllCallbacks = invokeAllCallbacks;
        try {
            UnlinkIdentityCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            UnlinkIdentityCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setInvokeAllCallbacks()

    /**
     * Returns false for a real false setting and for any failure alike.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) { // start:isInvokeAllCallbacks()
        boolean result;
        try {
            UnlinkIdentityCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            result = calleeObj.isInvokeAllCallbacks();
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            result = false;
        }
        return result;
    } // end:isInvokeAllCallbacks()

    /**
     * Parses the context string into a CallbackContext first. A failure there returns null without
     * looking up or changing the command.
     */
    public static String setCallbackContext___UnlinkIdentityCommand_CallbackContext(
                                        long objectID, String callbackContext) { // start:setCallbackContext()
        String serialized;
        try {
            CallbackContext _callbackContext;
            _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            UnlinkIdentityCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            UnlinkIdentityCommand result = calleeObj.setCallbackContext(_callbackContext);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setCallbackContext()

    /**
     * Serializes the command's CallbackContext to a string, or returns null on any exception.
     */
    public static String getCallbackContext___CallbackContext(long objectID) { // start:getCallbackContext()
        String serialized;
        try {
            UnlinkIdentityCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            CallbackContext result = calleeObj.getCallbackContext();
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:getCallbackContext()

}
