/*
 * Exposes a SendStatusAcknowledgmentCommand stored in ObjectManager to a non-Java caller through
 * static methods keyed by a long object id. Every method resolves the id, casts to the command
 * type, calls one method, and passes object values to or from strings through SerializationHelper.
 * Cargo is carried as an org.json JSONObject. No exception propagates from any method. Failures
 * are logged and reported as null, or as a serialized exception from validate.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.SendStatusAcknowledgmentCommand;
import galnofen.android.messaging.StatusAcknowledgment;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class SendStatusAcknowledgmentCommandBridge {
    /**
     * The cargo string is deserialized to a JSONObject through a TypeToken before the command is
     * looked up. A string that cannot be deserialized fails there, so setCargo is never called and
     * null is returned.
     */
    public static String setCargo___SendStatusAcknowledgmentCommand_JSONObject (
        long objectID,
        String cargo
        ) {
            String returnValue = null;
            try {
                JSONObject _cargo = SerializationHelper.deserialize(cargo, new TypeToken<JSONObject>(){});
                SendStatusAcknowledgmentCommand calleeObj = (SendStatusAcknowledgmentCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                SendStatusAcknowledgmentCommand result = calleeObj.setCargo(_cargo);
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * Returns the command's cargo JSONObject in serialized string form, or null after logging if
     * any step throws.
     */
    public static String getCargo___JSONObject (
        long objectID
        ) {
            String returnValue = null;
            try {
                SendStatusAcknowledgmentCommand calleeObj = (SendStatusAcknowledgmentCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                JSONObject result = calleeObj.getCargo();
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * Returns an empty string if validate completes. Otherwise it returns the caught exception
     * serialized by SerializationHelper, so the caller can read the failure rather than just
     * seeing null.
     */
    public static String validate___void (
        long objectID
        ) {
            String returnValue = "";
            try {
                SendStatusAcknowledgmentCommand calleeObj = (SendStatusAcknowledgmentCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                calleeObj.validate();

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
                returnValue = SerializationHelper.serializeThrownException(e);
            }

            return returnValue;

    }

    /**
     * Runs the command and serializes the StatusAcknowledgment it returns. Returns null if the
     * lookup, the cast or execute throws.
     */
    public static String execute___StatusAcknowledgment (
        long objectID
        ) {
            String returnValue = null;
            try {
                SendStatusAcknowledgmentCommand calleeObj = (SendStatusAcknowledgmentCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                StatusAcknowledgment result = calleeObj.execute();
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * Deserializes the context string before resolving the command, then serializes the command
     * that setCallbackContext returns. Returns null on any exception.
     */
    public static String setCallbackContext___SendStatusAcknowledgmentCommand_CallbackContext (
        long objectID,
        String callbackContext
        ) {
            String returnValue = null;
            try {
                CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
                SendStatusAcknowledgmentCommand calleeObj = (SendStatusAcknowledgmentCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                SendStatusAcknowledgmentCommand result = calleeObj.setCallbackContext(_callbackContext);
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

    /**
     * Serializes the callback context the command currently holds. Returns null, after logging, on
     * any exception.
     */
    public static String getCallbackContext___CallbackContext (
        long objectID
        ) {
            String returnValue = null;
            try {
                SendStatusAcknowledgmentCommand calleeObj = (SendStatusAcknowledgmentCommand)ObjectManager.getObject(objectID);
                assert calleeObj != null;

                CallbackContext result = calleeObj.getCallbackContext();
                returnValue = SerializationHelper.serialize(result, String.class);

            } catch (Exception e) {
                LogUtil.e("Exception:", e);
            }

            return returnValue;

    }

}
