/*
 * Lets callers that deal only in handles, strings, ints and booleans drive a
 * SetCurrentMemberCommand kept by ObjectManager. Every method looks the command up by its long id,
 * forwards one call, and serializes what comes back. Incoming callbacks arrive as int handles and
 * become ChangeCurrentMemberCallbackProxy objects, the same proxy type the unset bridge uses.
 * Incoming contexts arrive as strings. Each exception is logged and swallowed and then signalled
 * only through a sentinel: null, 0, false, or a serialized exception from validate. No state is
 * kept between calls.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.ChangeCurrentMemberCallback;
import galnofen.android.membership.Member;
import galnofen.android.membership.SetCurrentMemberCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class SetCurrentMemberCommandBridge {
    /**
     * Serializes the command's Member to a string, or returns null if the lookup, getMember or the
     * serialization throws.
     */
    public static String getMember___Member(long objectID) { // start:getMember()
        String serialized;
        try {
            SetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            // Active only with assertions enabled. When assertions are off, a null object reaches
            // the next call as a NullPointerException, which the catch handles like any other
            // failure.
            assert(calleeObj != null);
            Member result = calleeObj.getMember();
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:getMember()

    /**
     * Returns an empty string when validate passes, and otherwise whatever
     * serializeThrownException makes of the exception. Lookup failures arrive in that same form.
     */
    public static String validate___void(long objectID) { // start:validate()
        String serialized;
        try {
            SetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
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
     * Failures here are logged only and nothing is returned, so the caller cannot learn from this
     * method whether execute ran.
     */
    public static void execute___Void(long objectID) { // start:execute()
        try {
            SetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            calleeObj.execute();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return ;
    } // end:execute()

    /**
     * Builds a ChangeCurrentMemberCallbackProxy from the int handle before fetching the command.
     * If that step throws, setCallback is never called. The setter's returned command is
     * serialized to a string, or null on failure.
     */
    public static String setCallback___SetCurrentMemberCommand_ChangeCurrentMemberCallback(
                                        long objectID, int callback) { // start:setCallback()
        String serialized;
        try {
            ChangeCurrentMemberCallback _callback;
            _callback = SerializationHelper.deserialize(callback, new TypeToken<ChangeCurrentMemberCallbackProxy>(){});
            SetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            SetCurrentMemberCommand result = calleeObj.setCallback(_callback);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setCallback()

    /**
     * Gives the current callback as an int, serialized through Integer.TYPE. The result is 0
     * whenever anything throws.
     */
    public static int getCallback___ChangeCurrentMemberCallback(long objectID) { // start:getCallback()
        int intValue;
        try {
            SetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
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
     * Passes the boolean straight through. Null results only from the lookup, the setter or
     * serializing the returned command throwing.
     */
    public static String setInvokeAllCallbacks___SetCurrentMemberCommand_boolean(
                                        long objectID, boolean invokeAllCallbacks) { // start:setInvokeAllCallbacks()
        String serialized;
        boolean _invokeAllCallbacks;
        _invokeAllCallbacks = invokeAllCallbacks;
        try {
            SetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            SetCurrentMemberCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setInvokeAllCallbacks()

    /**
     * A false result may be the command's real setting or a logged failure; nothing here
     * distinguishes them.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) { // start:isInvokeAllCallbacks()
        boolean result;
        try {
            SetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            result = calleeObj.isInvokeAllCallbacks();
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            result = false;
        }
        return result;
    } // end:isInvokeAllCallbacks()

    /**
     * Deserializes the string into a CallbackContext before the lookup, so a malformed context
     * returns null without changing the command.
     */
    public static String setCallbackContext___SetCurrentMemberCommand_CallbackContext(
                                        long objectID, String callbackContext) { // start:setCallbackContext()
        String serialized;
        try {
            CallbackContext _callbackContext;
            _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            SetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            SetCurrentMemberCommand result = calleeObj.setCallbackContext(_callbackContext);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setCallbackContext()

    /**
     * Serializes the command's current CallbackContext, giving null if any step throws.
     */
    public static String getCallbackContext___CallbackContext(long objectID) { // start:getCallbackContext()
        String serialized;
        try {
            SetCurrentMemberCommand calleeObj = ObjectManager.getObject(objectID);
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
