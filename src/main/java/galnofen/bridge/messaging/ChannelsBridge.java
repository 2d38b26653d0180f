/*
 * Wraps Channels.find, returning the FindChannelsCommand serialized to a String by
 * SerializationHelper, or null after logging if anything throws. It neither reads nor registers
 * ObjectManager objects.
 */
package galnofen.bridge.messaging;

import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ChannelsBridge
{
    public static String find___FindChannelsCommand()
    {
        String _result;
        try {
            galnofen.android.messaging.FindChannelsCommand result = galnofen.android.messaging.Channels.find();
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

}
