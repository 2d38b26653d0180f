/*
 * Reads and acts on a Channel held in ObjectManager, addressed by the id the caller passes. The
 * two getters return the channel id and name directly as strings. The subscribe and unsubscribe
 * methods call the matching Channel method and return the command it produces, serialized to a
 * String. Each method logs any Exception and returns null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.Channel;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class ChannelBridge
{
    public static String getChannelId___String(long objectID)
    {
        String result;
        try {
            Channel calleeObj = (Channel) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            result = calleeObj.getChannelId();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            result = null;
        }
return result;
    }

    public static String getName___String(long objectID)
    {
        String result;
        try {
            Channel calleeObj = (Channel) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            result = calleeObj.getName();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            result = null;
        }
return result;
    }

    public static String subscribe___SubscribeChannelCommand(long objectID)
    {
        String _result;
        try {
            Channel calleeObj = (Channel) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            // Only the SubscribeChannelCommand returned by subscribe is serialized here, and this
            // bridge keeps no record of the subscription.
            galnofen.android.messaging.SubscribeChannelCommand result = calleeObj.subscribe();
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

    public static String unsubscribe___UnsubscribeChannelCommand(long objectID)
    {
        String _result;
        try {
            Channel calleeObj = (Channel) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            // Works like subscribe, returning null if the lookup, cast, call or serialization
            // throws.
            galnofen.android.messaging.UnsubscribeChannelCommand result = calleeObj.unsubscribe();
            _result = SerializationHelper.serialize(result, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = null;
        }
return _result;
    }

}
