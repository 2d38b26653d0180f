/*
 * Gives static access to AlertMessages.send and AlertMessages.find without touching ObjectManager.
 * Inputs arrive as strings, and the command objects that come back are serialized to strings with
 * SerializationHelper. Either method logs a failure and returns null.
 */
package galnofen.bridge.messaging;

import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class AlertMessagesBridge
{
    public static String send___SendAlertMessageCommand_SendableAddress_String(String targetAddress, String text)
    {
        String _result;
        try {
            // The target address arrives as serialized text. If deserializing it into a
            // SendableAddress throws, send is never called and null is returned.
            galnofen.android.messaging.SendableAddress _targetAddress = SerializationHelper.deserialize(targetAddress, new TypeToken<galnofen.android.messaging.SendableAddress>(){});
            String _text = text;
            // The message text is passed through unchanged, so any checks on it happen inside
            // AlertMessages.send.
            galnofen.android.messaging.SendAlertMessageCommand result = galnofen.android.messaging.AlertMessages.send(_targetAddress, _text);
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

    public static String find___FindAlertMessagesCommand()
    {
        String _result;
        try {
            galnofen.android.messaging.FindAlertMessagesCommand result = galnofen.android.messaging.AlertMessages.find();
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

}
