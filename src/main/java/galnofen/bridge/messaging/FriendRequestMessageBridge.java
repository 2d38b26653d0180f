/*
 * Exposes a FriendRequestMessage held in ObjectManager to the other side through static methods
 * keyed by the object's numeric ID. Each method looks the object up, casts it to
 * FriendRequestMessage and calls one getter or action on it. The result comes back as a plain
 * String or as a String made by SerializationHelper. Any Exception, including a failed cast, is
 * logged through LogUtil and becomes a null return, so a null reply can mean either a failure or a
 * genuine null value.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.FriendRequestAcknowledgment;
import galnofen.android.messaging.FriendRequestMessage;
import galnofen.android.messaging.SendFriendRequestAcknowledgmentCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class FriendRequestMessageBridge 
{
    //
    //  Methods
    //
    public static String getText___String_String(long objectID, String defaultString)
    {
        final String _defaultString = defaultString;
        String result = null;

        try
        {
            final FriendRequestMessage calleeObj = (FriendRequestMessage) ObjectManager.getObject(objectID);
            // The assert only runs when the JVM has assertions enabled. In that case a null lookup
            // raises an AssertionError, which is an Error and escapes the catch below. With
            // assertions off, the null reaches the call, and the resulting NullPointerException is
            // caught and logged.
            assert(calleeObj != null);

            String _result = calleeObj.getText(_defaultString);
            result = _result;
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static String getCargo___JSONObject(long objectID)
    {
        String result = null;

        try
        {
            final FriendRequestMessage calleeObj = (FriendRequestMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            JSONObject _result = calleeObj.getCargo();
            // The JSONObject cargo is not handed over as an object; SerializationHelper turns it
            // into a String for the caller.
            result = SerializationHelper.serialize(_result,String.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static String sendAcknowledgment___SendFriendRequestAcknowledgmentCommand_String(long objectID, String acknowledgmentType)
    {
        final String _acknowledgmentType = acknowledgmentType;
        String result = null;

        try
        {
            final FriendRequestMessage calleeObj = (FriendRequestMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            // Unlike the getters, this triggers an action. The command it returns is serialized
            // and not retained in ObjectManager, so the caller gets its string form rather than an
            // ID it could keep calling into.
            SendFriendRequestAcknowledgmentCommand _result = calleeObj.sendAcknowledgment(_acknowledgmentType);
            result = SerializationHelper.serialize(_result,String.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static String getAcknowledgment___FriendRequestAcknowledgment(long objectID)
    {
        String result = null;

        try
        {
            final FriendRequestMessage calleeObj = (FriendRequestMessage) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            FriendRequestAcknowledgment _result = calleeObj.getAcknowledgment();
            result = SerializationHelper.serialize(_result,String.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }




}
