/*
 * Exposes a ChatMessage held in ObjectManager to callers that have only its id. Callers can read
 * its text and JSON cargo, fetch its acknowledgment, or obtain a command that sends one. Each
 * method resolves the id, casts it, calls one method and serializes object results to a String
 * with SerializationHelper. Every method here logs any Exception and returns null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.ChatMessage;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class ChatMessageBridge
{
    public static String getText___String(long objectID)
    {
        String result;
        try {
            ChatMessage calleeObj = (ChatMessage) ObjectManager.getObject(objectID);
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
            ChatMessage calleeObj = (ChatMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            // The default is handed straight to getText(String), but if the bridge itself throws,
            // the caller gets null rather than that default.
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
            ChatMessage calleeObj = (ChatMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            org.json.JSONObject result = calleeObj.getCargo();
            // The JSONObject cargo is returned as serialized text.
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

    public static String sendAcknowledgment___SendChatAcknowledgmentCommand(long objectID)
    {
        String _result;
        try {
            ChatMessage calleeObj = (ChatMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            // The bridge serializes the SendChatAcknowledgmentCommand that sendAcknowledgment
            // returns and does nothing more with it.
            galnofen.android.messaging.SendChatAcknowledgmentCommand result = calleeObj.sendAcknowledgment();
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

    public static String getAcknowledgment___ChatAcknowledgment(long objectID)
    {
        String _result;
        try {
            ChatMessage calleeObj = (ChatMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.messaging.ChatAcknowledgment result = calleeObj.getAcknowledgment();
            // The acknowledgment is serialized rather than registered, so no id for
            // ChatAcknowledgmentBridge comes back.
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

}
