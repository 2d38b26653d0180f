/*
 * Exposes an AlertMessage held in ObjectManager to callers that have only its id. Callers can read
 * its text and JSON cargo, fetch its acknowledgment, or obtain a command that sends one. Each
 * method resolves the id, casts it and calls one method on the message. Object results are
 * serialized to a String with SerializationHelper. Every Exception caught in this file is logged
 * and turned into null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.AlertMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class AlertMessageBridge
{
    public static String getText___String(long objectID)
    {
        String result;
        try {
            AlertMessage calleeObj = (AlertMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            result = calleeObj.getText();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            result = null;
        }
return result;
    }

    public static String getText___String_String(long objectID, String defaultString)
    {
        String _defaultString = defaultString;
        String result;
        try {
            AlertMessage calleeObj = (AlertMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            // The caller's default goes straight to getText(String). If the bridge itself fails,
            // it still returns null rather than that default.
            result = calleeObj.getText(_defaultString);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            result = null;
        }
return result;
    }

    public static String getCargo___JSONObject(long objectID)
    {
        String _result;
        try {
            AlertMessage calleeObj = (AlertMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            org.json.JSONObject result = calleeObj.getCargo();
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

    public static String sendAcknowledgment___SendAlertAcknowledgmentCommand(long objectID)
    {
        String _result;
        try {
            AlertMessage calleeObj = (AlertMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            // The bridge only serializes the SendAlertAcknowledgmentCommand that
            // sendAcknowledgment returns and does nothing further with it.
            galnofen.android.messaging.SendAlertAcknowledgmentCommand result = calleeObj.sendAcknowledgment();
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

    public static String getAcknowledgment___AlertAcknowledgment(long objectID)
    {
        String _result;
        try {
            AlertMessage calleeObj = (AlertMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.messaging.AlertAcknowledgment result = calleeObj.getAcknowledgment();
            // The acknowledgment is serialized rather than retained, so the caller gets no id to
            // pass to AlertAcknowledgmentBridge.getMessage___AlertMessage.
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

}
