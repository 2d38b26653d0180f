/*
 * Lets callers that pass only handles, strings, ints and booleans drive an
 * UnsetCurrentMemberCommand kept by ObjectManager. Each method takes the command's long id,
 * fetches it, forwards one call and serializes the result. Callbacks arrive as int handles turned
 * into ChangeCurrentMemberCallbackProxy, the type SetCurrentMemberCommandBridge also uses.
 * Contexts arrive as strings. Every exception is logged and reported only through a sentinel
 * value, and there are no fields.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.ChangeCurrentMemberCallback;
import galnofen.android.membership.UnsetCurrentMemberCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class UnsetCurrentMemberCommandBridge {
    /**
     * Swallows any exception after logging it, so the caller gets no indication from this method
     * that execute failed.
     */
    public static void execute___Void(long objectID) { // start:execute()
        try {
            UnsetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            // Evaluated only when assertions are enabled. Otherwise a null object throws a
            // NullPointerException on the following call, which the catch then logs.
            assert(calleeObj != null);
            calleeObj.execute();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return ;
    } // end:execute()

    /**
     * The int handle becomes a ChangeCurrentMemberCallbackProxy before the command is fetched, so
     * a failed deserialize never reaches setCallback. The command the setter returns is serialized
     * to a string, or null on failure.
     */
    public static String setCallback___UnsetCurrentMemberCommand_ChangeCurrentMemberCallback(
                                        long objectID, int callback) { // start:setCallback()
        String serialized;
        try {
            ChangeCurrentMemberCallback _callback;
            _callback = SerializationHelper.deserialize(callback, new TypeToken<ChangeCurrentMemberCallbackProxy>(){});
            UnsetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            UnsetCurrentMemberCommand result = calleeObj.setCallback(_callback);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setCallback()

    /**
     * Serializes the current callback through Integer.TYPE to an int. The result is 0 if any step
     * throws.
     */
    public static int getCallback___ChangeCurrentMemberCallback(long objectID) { // start:getCallback()
        int intValue;
        try {
            UnsetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            ChangeCurrentMemberCallback result = calleeObj.getCallback();
            intValue = SerializationHelper.serialize(result, Integer.TYPE).intValue();
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            intValue = 0;
        }
        return intValue;
    } // end:getCallback()

    /**
     * No conversion is applied to the flag. Null comes back only when the lookup, the setter or
     * serializing the returned command throws.
     */
    public static String setInvokeAllCallbacks___UnsetCurrentMemberCommand_boolean(
                                        long objectID, boolean invokeAllCallbacks) { // start:setInvokeAllCallbacks()
        String serialized;
        boolean _invokeAllCallbacks;
        _invokeAllCallbacks = invokeAllCallbacks;
        try {
            UnsetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            UnsetCurrentMemberCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setInvokeAllCallbacks()

    /**
     * Returns false both for an unset flag and for any exception.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) { // start:isInvokeAllCallbacks()
        boolean result;
        try {
            UnsetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            result = calleeObj.isInvokeAllCallbacks();
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            result = false;
        }
        return result;
    } // end:isInvokeAllCallbacks()

    /**
     * Converts the string into a CallbackContext before fetching the command, so a context that
     * fails to deserialize returns null and leaves the command as it was.
     */
    public static String setCallbackContext___UnsetCurrentMemberCommand_CallbackContext(
                                        long objectID, String callbackContext) { // start:setCallbackContext()
        String serialized;
        try {
            CallbackContext _callbackContext;
            _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            UnsetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            UnsetCurrentMemberCommand result = calleeObj.setCallbackContext(_callbackContext);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setCallbackContext()

    /**
     * Serializes the command's CallbackContext to a string, or returns null when any step throws.
     */
    public static String getCallbackContext___CallbackContext(long objectID) { // start:getCallbackContext()
        String serialized;
        try {
            UnsetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            CallbackContext result = calleeObj.getCallbackContext();
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:getCallbackContext()

    /**
     * An empty string signals that validate passed. Otherwise the result is the exception as
     * produced by serializeThrownException, whether it came from the lookup or from validate.
     */
    public static String validate___void(long objectID) { // start:validate()
        String serialized;
        try {
            UnsetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            calleeObj.validate();
            serialized = "";
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            serialized = SerializationHelper.serializeThrownException(e);
        }
        return serialized;
    } // end:validate()

}
