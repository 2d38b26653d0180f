/*
 * Creates ChannelTarget objects from serialized input and exposes their address type, channel,
 * install id and App to callers that hold only an object id. The two constructor bridges
 * deserialize their arguments, build the target, register it with ObjectManager and return the raw
 * long id. Every other method here takes that id as objectID. Getters serialize object results to
 * strings and the AddressType to an int via SerializationHelper. Failures are logged and replaced
 * by 0 for the id and int results and null for strings.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.ChannelTarget;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class ChannelTargetBridge
{
    public static long ChannelTarget____Channel(String channel)
    {
        long resultId;
        try {
            // The Channel arrives as serialized text rather than as an ObjectManager id, and is
            // rebuilt with a TypeToken.
            galnofen.android.messaging.Channel _channel = SerializationHelper.deserialize(channel, new TypeToken<galnofen.android.messaging.Channel>(){});
            ChannelTarget _result = new ChannelTarget(_channel);
            // Retaining the new target is what makes it reachable by id for the getters and setApp
            // below.
            resultId = ObjectManager.retainObject(_result);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            // Unlike the constructor in AlertAcknowledgmentBridge, a failure here returns 0
            // instead of a serialized exception, so the caller gets no detail about what was
            // thrown.
            resultId = 0;
        }
    return resultId;
    }


    public static long ChannelTarget____Channel_String_App(String channel, String installId, String app)
    {
        long resultId;
        try {
            galnofen.android.messaging.Channel _channel = SerializationHelper.deserialize(channel, new TypeToken<galnofen.android.messaging.Channel>(){});
            String _installId = installId;
            // installId passes through unchanged while the App is deserialized. If either
            // deserialization throws, no ChannelTarget is built or retained and the result is 0.
            galnofen.android.App _app = SerializationHelper.deserialize(app, new TypeToken<galnofen.android.App>(){});
            ChannelTarget _result = new ChannelTarget(_channel, _installId, _app);
            resultId = ObjectManager.retainObject(_result);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            resultId = 0;
        }
    return resultId;
    }


    public static int getType___AddressType(long objectID)
    {
        int _result;
        try {
            ChannelTarget calleeObj = (ChannelTarget) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.messaging.AddressType result = calleeObj.getType();
            // The AddressType enum becomes an int through SerializationHelper, and 0 is returned
            // on failure.
            _result = SerializationHelper.serialize(result, int.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = 0;
        }
return _result;
    }

    public static String getChannel___Channel(long objectID)
    {
        String _result;
        try {
            ChannelTarget calleeObj = (ChannelTarget) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.messaging.Channel result = calleeObj.getChannel();
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

    public static String setApp___ChannelTarget_App(long objectID, String app)
    {
        String _result;
        try {
            // As in ChannelSourceBridge, the App is deserialized before the target is looked up,
            // so bad App input stops the call before setApp.
            galnofen.android.App _app = SerializationHelper.deserialize(app, new TypeToken<galnofen.android.App>(){});
            ChannelTarget calleeObj = (ChannelTarget) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            // The ChannelTarget returned by setApp is serialized instead of retained, so it gets
            // no new id.
            galnofen.android.messaging.ChannelTarget result = calleeObj.setApp(_app);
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
            ChannelTarget calleeObj = (ChannelTarget) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            // installId is returned as it is stored, which may be whatever the three-argument
            // constructor received.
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
            ChannelTarget calleeObj = (ChannelTarget) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.App result = calleeObj.getApp();
            // The App leaves as serialized text, the same String form that
            // setApp___ChannelTarget_App accepts as input.
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

}
