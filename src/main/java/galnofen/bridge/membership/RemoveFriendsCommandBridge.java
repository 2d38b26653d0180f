/*
 * Lets callers that can pass only numbers and strings drive a RemoveFriendsCommand kept by
 * ObjectManager. Each static method takes a long handle, fetches the command, calls one of its
 * methods and turns the result into a String, int or boolean. Arguments that arrive as an int
 * callback handle or a context string are deserialized before the lookup. No exception escapes:
 * each is logged and replaced by a fixed value (null, 0, false, or a serialized exception for
 * validate), so callers must check for those values. The class has no fields; all state lives in
 * the command behind the handle.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.membership.RemoveFriendsCallback;
import galnofen.android.membership.RemoveFriendsCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class RemoveFriendsCommandBridge {
    /**
     * Serializes the String[] from getFriendIds, asking for a String form. If the lookup or the
     * serialization throws, the result is null.
     */
    public static String getFriendIds___String(long objectID) { // start:getFriendIds()
        String serialized;
        try {
            RemoveFriendsCommand calleeObj = ObjectManager.getObject(objectID);
            // This check runs only when the JVM has assertions enabled. Otherwise a null from
            // getObject fails with a NullPointerException at the next call, and the catch turns
            // that into the failure value.
            assert(calleeObj != null);
            String[] result = calleeObj.getFriendIds();
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:getFriendIds()

    /**
     * Returns the empty string when validate completes, and the serialized thrown exception
     * otherwise. Callers therefore test for an empty result, not for null. A failed lookup is
     * reported the same way as a failed validation.
     */
    public static String validate___void(long objectID) { // start:validate()
        String serialized;
        try {
            RemoveFriendsCommand calleeObj = ObjectManager.getObject(objectID);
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
     * Exceptions from the lookup or from execute are logged and dropped, so this method gives the
     * caller no sign of failure.
     */
    public static void execute___Void(long objectID) { // start:execute()
        try {
            RemoveFriendsCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            calleeObj.execute();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return ;
    } // end:execute()

    /**
     * Turns the int handle into a RemoveFriendsCallbackProxy before the command is looked up, so a
     * bad handle stops the call before the setter runs. The command the setter returns is
     * serialized to a string, or null on any exception.
     */
    public static String setCallback___RemoveFriendsCommand_RemoveFriendsCallback(
                                        long objectID, int callback) { // start:setCallback()
        String serialized;
        try {
            RemoveFriendsCallback _callback;
            _callback = SerializationHelper.deserialize(callback, new TypeToken<RemoveFriendsCallbackProxy>(){});
            RemoveFriendsCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            RemoveFriendsCommand result = calleeObj.setCallback(_callback);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setCallback()

    /**
     * Converts the current callback to an int through Integer.TYPE. A value of 0 also comes back
     * on any exception.
     */
    public static int getCallback___RemoveFriendsCallback(long objectID) { // start:getCallback()
        int intValue;
        try {
            RemoveFriendsCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            RemoveFriendsCallback result = calleeObj.getCallback();
            intValue = SerializationHelper.serialize(result, Integer.TYPE).intValue();
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            intValue = 0;
        }
        return intValue;
    } // end:getCallback()

    /**
     * The flag is a primitive that needs no deserialization. Only the lookup, the setter or
     * serializing the returned command can fail here, and any of these gives null.
     */
    public static String setInvokeAllCallbacks___RemoveFriendsCommand_boolean(
                                        long objectID, boolean invokeAllCallbacks) { // start:setInvokeAllCallbacks()
        String serialized;
        boolean _invokeAllCallbacks;
        _invokeAllCallbacks = invokeAllCallbacks;
        try {
            RemoveFriendsCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            RemoveFriendsCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setInvokeAllCallbacks()

    /**
     * Returns false both as a real flag value and on any exception, so this method cannot report a
     * failed lookup.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) { // start:isInvokeAllCallbacks()
        boolean result;
        try {
            RemoveFriendsCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            result = calleeObj.isInvokeAllCallbacks();
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            result = false;
        }
        return result;
    } // end:isInvokeAllCallbacks()

    /**
     * Deserializes the context string into a CallbackContext first. If that throws, the command is
     * never touched and null is returned.
     */
    public static String setCallbackContext___RemoveFriendsCommand_CallbackContext(
                                        long objectID, String callbackContext) { // start:setCallbackContext()
        String serialized;
        try {
            CallbackContext _callbackContext;
            _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            RemoveFriendsCommand calleeObj = ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            RemoveFriendsCommand result = calleeObj.setCallbackContext(_callbackContext);
            serialized = SerializationHelper.serialize(result, String.class);
        } catch (Exception e){
            LogUtil.e("Exception:", e);
            serialized = null;
        }
        return serialized;
    } // end:setCallbackContext()

    /**
     * Returns the command's CallbackContext in serialized string form, or null when any step
     * throws.
     */
    public static String getCallbackContext___CallbackContext(long objectID) { // start:getCallbackContext()
        String serialized;
        try {
            RemoveFriendsCommand calleeObj = ObjectManager.getObject(objectID);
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
