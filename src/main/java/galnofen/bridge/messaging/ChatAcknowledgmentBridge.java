/*
 * Builds ChatAcknowledgment objects from serialized JSON and a serialized ChatMessage, and reads
 * the message back out. The constructor bridge registers the new object with ObjectManager and
 * returns its id wrapped by serializeAsBridgeResult. getMessage___ChatMessage later takes that id
 * as objectID.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.ChatAcknowledgment;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class ChatAcknowledgmentBridge
{
    public static String ChatAcknowledgment____JSONObject_ChatMessage(String json, String message)
    {
        String result;
        try {
            org.json.JSONObject _json = SerializationHelper.deserialize(json, new TypeToken<org.json.JSONObject>(){});
            // Both inputs are rebuilt before construction, so if either deserialization throws, no
            // acknowledgment is created or retained.
            galnofen.android.messaging.ChatMessage _message = SerializationHelper.deserialize(message, new TypeToken<galnofen.android.messaging.ChatMessage>(){});
            ChatAcknowledgment _result = new ChatAcknowledgment(_json, _message);
            long resultId = ObjectManager.retainObject(_result);
            result = SerializationHelper.serializeAsBridgeResult(resultId);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            // A failure here returns the exception serialized as a String, whereas the getter
            // below returns null.
            result = SerializationHelper.serializeThrownException(e);
        }
    return result;
    }


    public static String getMessage___ChatMessage(long objectID)
    {
        String _result;
        try {
            ChatAcknowledgment calleeObj = (ChatAcknowledgment) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.messaging.ChatMessage result = calleeObj.getMessage();
            // The ChatMessage is serialized to a String rather than retained, so it carries no id
            // usable with ChatMessageBridge.
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

}
