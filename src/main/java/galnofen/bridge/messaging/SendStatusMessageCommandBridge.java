/*
 * Exposes a SendStatusMessageCommand stored in ObjectManager to a non-Java caller through static
 * methods keyed by a long object id. Each method resolves the id, casts it to the command type,
 * makes one call, and converts object values through SerializationHelper. There are three
 * exceptions to that conversion. The text is returned as a plain String, the expiry is read back
 * as a primitive long, and the long setExpiry overload passes its value straight through. No
 * exception leaves any method; each failure is logged and the method returns null, 0, or a
 * serialized exception from validate.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.SendStatusMessageCommand;
import galnofen.android.messaging.StatusMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SendStatusMessageCommandBridge {
    /**
     * The text from getText is returned as-is, without SerializationHelper. A null result can
     * therefore come either from getText itself or from a logged exception during lookup or cast.
     */
    public static String getText___String (
        long objectID
        ) {
            String result = null;
            try {
                SendStatusMessageCommand calleeObj = (SendStatusMessageCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                result = calleeObj.getText();

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return result;

    }

    /**
     * The cargo string is deserialized to an org.json JSONObject before the command is resolved.
     * Input that fails to deserialize stops the method before setCargo runs, and null is returned.
     */
    public static String setCargo___SendStatusMessageCommand_JSONObject (
        long objectID,
        String cargo
        ) {
            String returnValue = null;
            try {
                JSONObject _cargo = SerializationHelper.deserialize(cargo, new TypeToken<JSONObject>(){});
                SendStatusMessageCommand calleeObj = (SendStatusMessageCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                SendStatusMessageCommand result = calleeObj.setCargo(_cargo);
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * Serializes the command's cargo JSONObject to a string. Returns null if the lookup, the cast
     * or getCargo throws.
     */
    public static String getCargo___JSONObject (
        long objectID
        ) {
            String returnValue = null;
            try {
                SendStatusMessageCommand calleeObj = (SendStatusMessageCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                JSONObject result = calleeObj.getCargo();
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * Overload for setExpiry(Date). SerializationHelper converts the incoming long to a Date
     * first, so a conversion failure returns null without touching the command. On success, the
     * command returned by the setter is serialized back.
     */
    public static String setExpiry___SendStatusMessageCommand_Date (
        long objectID,
        long expiry
        ) {
            String returnValue = null;
            try {
                Date _expiry = SerializationHelper.deserialize(expiry, new TypeToken<Date>(){});
                SendStatusMessageCommand calleeObj = (SendStatusMessageCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                SendStatusMessageCommand result = calleeObj.setExpiry(_expiry);
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * Overload for setExpiry(long). The value is forwarded unchanged with no conversion. The
     * command returned by the setter is serialized back, or null is returned on any exception.
     */
    public static String setExpiry___SendStatusMessageCommand_long (
        long objectID,
        long expiry
        ) {
            String returnValue = null;
            try {
                long _expiry = expiry;
                SendStatusMessageCommand calleeObj = (SendStatusMessageCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                SendStatusMessageCommand result = calleeObj.setExpiry(_expiry);
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * The return type is a primitive long, so any failure yields 0. A caller cannot tell that
     * apart from an expiry that is really 0 without checking the log.
     */
    public static long getExpiry___long (
        long objectID
        ) {
            long result = 0;
            try {
                SendStatusMessageCommand calleeObj = (SendStatusMessageCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                result = calleeObj.getExpiry();

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return result;

    }

    /**
     * Returns an empty string when validate succeeds. If anything throws, it returns the exception
     * serialized by SerializationHelper, so an empty result means the command passed validation.
     */
    public static String validate___void (
        long objectID
        ) {
            String returnValue = "";
            try {
                SendStatusMessageCommand calleeObj = (SendStatusMessageCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                calleeObj.validate();

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
                returnValue = SerializationHelper.serializeThrownException(e);
            }

            return returnValue;

    }

    /**
     * Runs the command and returns the StatusMessage it produces in serialized form. Returns null
     * if any step throws.
     */
    public static String execute___StatusMessage (
        long objectID
        ) {
            String returnValue = null;
            try {
                SendStatusMessageCommand calleeObj = (SendStatusMessageCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                StatusMessage result = calleeObj.execute();
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * The context is deserialized from its string before the command is looked up, so malformed
     * input never reaches setCallbackContext. The command that the setter returns is serialized
     * back.
     */
    public static String setCallbackContext___SendStatusMessageCommand_CallbackContext (
        long objectID,
        String callbackContext
        ) {
            String returnValue = null;
            try {
                CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
                SendStatusMessageCommand calleeObj = (SendStatusMessageCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                SendStatusMessageCommand result = calleeObj.setCallbackContext(_callbackContext);
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * Returns the callback context currently stored on the command, serialized. Returns null after
     * logging if any step throws.
     */
    public static String getCallbackContext___CallbackContext (
        long objectID
        ) {
            String returnValue = null;
            try {
                SendStatusMessageCommand calleeObj = (SendStatusMessageCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                CallbackContext result = calleeObj.getCallbackContext();
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

}
