/*
 * Gives static access to ChatMessages.send and ChatMessages.find without using ObjectManager. The
 * target address is deserialized from a string, and each returned command is serialized back to a
 * string with SerializationHelper. On any Exception the error is logged and null is returned.
 */
package galnofen.bridge.messaging;

import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class ChatMessagesBridge
{
    public static String send___SendChatMessageCommand_SendableAddress_String(String targetAddress, String text)
    {
        String _result;
        try {
            // If deserializing the SendableAddress throws, ChatMessages.send is never reached and
            // the method returns null.
            galnofen.android.messaging.SendableAddress _targetAddress = SerializationHelper.deserialize(targetAddress, new TypeToken<galnofen.android.messaging.SendableAddress>(){});
            String _text = text;
            galnofen.android.messaging.SendChatMessageCommand result = galnofen.android.messaging.ChatMessages.send(_targetAddress, _text);
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

    public static String find___FindChatMessagesCommand()
    {
        String _result;
        try {
            // find takes no input here, and the FindChatMessagesCommand it yields is returned only
            // in serialized form.
            galnofen.android.messaging.FindChatMessagesCommand result = galnofen.android.messaging.ChatMessages.find();
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

}
