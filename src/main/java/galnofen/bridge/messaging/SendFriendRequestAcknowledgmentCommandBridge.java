/*
 * Exposes a SendFriendRequestAcknowledgmentCommand stored in ObjectManager to a non-Java caller
 * through static methods keyed by a long object id. Each method looks the command up by id, casts
 * it, calls one method on it, and turns any object result into a string with SerializationHelper.
 * No exception escapes any method. Each failure is logged, and the method returns null, or a
 * serialized exception in the case of validate.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.FriendRequestAcknowledgment;
import galnofen.android.messaging.SendFriendRequestAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class SendFriendRequestAcknowledgmentCommandBridge {
    /**
     * Returns an empty string when validate completes. If the lookup, the cast or validate throws,
     * it returns that exception serialized by SerializationHelper, so callers test for an empty
     * string rather than for null.
     */
    public static String validate___void (
        long objectID
        ) {
            String returnValue = "";
            try {
                SendFriendRequestAcknowledgmentCommand calleeObj = (SendFriendRequestAcknowledgmentCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                calleeObj.validate();

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
                returnValue = SerializationHelper.serializeThrownException(e);
            }

            return returnValue;

    }

    /**
     * Returns the FriendRequestAcknowledgment from execute as a serialized string. Returns null if
     * any step throws, including a ClassCastException when the id refers to an object of another
     * type.
     */
    public static String execute___FriendRequestAcknowledgment (
        long objectID
        ) {
            String returnValue = null;
            try {
                SendFriendRequestAcknowledgmentCommand calleeObj = (SendFriendRequestAcknowledgmentCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                FriendRequestAcknowledgment result = calleeObj.execute();
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * The context string is deserialized before the lookup, so a malformed string fails before the
     * command is touched. The value that setCallbackContext returns is serialized and sent back.
     */
    public static String setCallbackContext___SendFriendRequestAcknowledgmentCommand_CallbackContext (
        long objectID,
        String callbackContext
        ) {
            String returnValue = null;
            try {
                CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
                SendFriendRequestAcknowledgmentCommand calleeObj = (SendFriendRequestAcknowledgmentCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                SendFriendRequestAcknowledgmentCommand result = calleeObj.setCallbackContext(_callbackContext);
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * Serializes the context the command currently holds. Returns null, after logging, if any step
     * throws.
     */
    public static String getCallbackContext___CallbackContext (
        long objectID
        ) {
            String returnValue = null;
            try {
                SendFriendRequestAcknowledgmentCommand calleeObj = (SendFriendRequestAcknowledgmentCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                CallbackContext result = calleeObj.getCallbackContext();
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

}
