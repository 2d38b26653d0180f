/*
 * Exposes a SendFriendRequestCommand stored in ObjectManager to a non-Java caller through static
 * methods keyed by a long object id. Each method resolves the id, casts the result to the command
 * type, forwards one call, and passes object results through SerializationHelper as strings.
 * Expiry can be set through a Date overload or a long overload, and is read back as a primitive
 * long. No exception leaves any method. Failures are logged and reported as null, 0, or a
 * serialized exception from validate.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.FriendRequestMessage;
import galnofen.android.messaging.SendFriendRequestCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class SendFriendRequestCommandBridge {
    /**
     * Overload for setExpiry(Date). The incoming long is converted to a Date by
     * SerializationHelper before the command is looked up, and the command returned by the setter
     * is serialized back. Returns null if the conversion or any later step throws.
     */
    public static String setExpiry___SendFriendRequestCommand_Date (
        long objectID,
        long expiry
        ) {
            String returnValue = null;
            try {
                Date _expiry = SerializationHelper.deserialize(expiry, new TypeToken<Date>(){});
                SendFriendRequestCommand calleeObj = (SendFriendRequestCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                SendFriendRequestCommand result = calleeObj.setExpiry(_expiry);
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * Overload for setExpiry(long). The value reaches the command unchanged, with no
     * deserialization step. The command returned by the setter is serialized back, or null is
     * returned on any exception.
     */
    public static String setExpiry___SendFriendRequestCommand_long (
        long objectID,
        long expiry
        ) {
            String returnValue = null;
            try {
                long _expiry = expiry;
                SendFriendRequestCommand calleeObj = (SendFriendRequestCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                SendFriendRequestCommand result = calleeObj.setExpiry(_expiry);
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * A primitive long cannot be null, so this method returns 0 when the lookup, the cast or
     * getExpiry throws. That result looks the same as a stored expiry of 0.
     */
    public static long getExpiry___long (
        long objectID
        ) {
            long result = 0;
            try {
                SendFriendRequestCommand calleeObj = (SendFriendRequestCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                result = calleeObj.getExpiry();

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return result;

    }

    /**
     * Returns an empty string on success. If anything throws, it returns the exception serialized
     * by SerializationHelper, so the caller receives the failure as text rather than as null.
     */
    public static String validate___void (
        long objectID
        ) {
            String returnValue = "";
            try {
                SendFriendRequestCommand calleeObj = (SendFriendRequestCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                calleeObj.validate();

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
                returnValue = SerializationHelper.serializeThrownException(e);
            }

            return returnValue;

    }

    /**
     * Runs the command and returns the resulting FriendRequestMessage as a serialized string.
     * Returns null after logging if any step throws.
     */
    public static String execute___FriendRequestMessage (
        long objectID
        ) {
            String returnValue = null;
            try {
                SendFriendRequestCommand calleeObj = (SendFriendRequestCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                FriendRequestMessage result = calleeObj.execute();
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * The context is deserialized from its string form before the command is resolved, so bad
     * input fails without calling the setter. Returns the serialized command, or null on any
     * exception.
     */
    public static String setCallbackContext___SendFriendRequestCommand_CallbackContext (
        long objectID,
        String callbackContext
        ) {
            String returnValue = null;
            try {
                CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
                SendFriendRequestCommand calleeObj = (SendFriendRequestCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                SendFriendRequestCommand result = calleeObj.setCallbackContext(_callbackContext);
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * Returns the command's current callback context in serialized form, or null if any step
     * throws.
     */
    public static String getCallbackContext___CallbackContext (
        long objectID
        ) {
            String returnValue = null;
            try {
                SendFriendRequestCommand calleeObj = (SendFriendRequestCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                CallbackContext result = calleeObj.getCallbackContext();
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

}
