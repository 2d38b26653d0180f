/*
 * Exposes a ChannelSource held in ObjectManager: its address type, channel, install id and App,
 * plus setApp. The type comes back as an int via SerializationHelper, and strings pass through
 * unchanged. The Channel and App objects are serialized to strings. Failures are logged and
 * replaced by 0 for the int method and null for the rest.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.ChannelSource;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class ChannelSourceBridge
{
    public static int getType___AddressType(long objectID)
    {
        int _result;
        try {
            ChannelSource calleeObj = (ChannelSource) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.messaging.AddressType result = calleeObj.getType();
            _result = SerializationHelper.serialize(result, int.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            // 0 stands for failure in this int result.
            _result = 0;
        }
return _result;
    }

    public static String getChannel___Channel(long objectID)
    {
        String _result;
        try {
            ChannelSource calleeObj = (ChannelSource) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.messaging.Channel result = calleeObj.getChannel();
            // The Channel is serialized rather than retained, so its result cannot be handed to
            // ChannelBridge, which needs an ObjectManager id.
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

    public static String setApp___ChannelSource_App(long objectID, String app)
    {
        String _result;
        try {
            // The App is deserialized before the lookup. If that throws, control reaches the catch
            // and setApp is never called on the stored source.
            galnofen.android.App _app = SerializationHelper.deserialize(app, new TypeToken<galnofen.android.App>(){});
            ChannelSource calleeObj = (ChannelSource) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.messaging.ChannelSource result = calleeObj.setApp(_app);
            // setApp returns a ChannelSource, which leaves as serialized text instead of a new id.
            // The object stored under objectID stays the one setApp was called on.
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

    public static String getInstallId___String(long objectID)
    {
        String result;
        try {
            ChannelSource calleeObj = (ChannelSource) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            // The install id is a plain String and is returned without serialization.
            result = calleeObj.getInstallId();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            result = null;
        }
return result;
    }

    public static String getApp___App(long objectID)
    {
        String _result;
        try {
            ChannelSource calleeObj = (ChannelSource) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.App result = calleeObj.getApp();
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

}
