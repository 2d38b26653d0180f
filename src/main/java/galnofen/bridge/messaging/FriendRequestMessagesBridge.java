/*
 * Gives the other side static entry points to FriendRequestMessages that need no object ID: one
 * sends a friend request to an address and one starts a search. Both return the resulting command
 * object serialized to a String, and both log any Exception and return null instead.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.FindFriendRequestMessagesCommand;
import galnofen.android.messaging.FriendRequestMessages;
import galnofen.android.messaging.SendFriendRequestCommand;
import galnofen.android.messaging.SendableAddress;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class FriendRequestMessagesBridge 
{
    //
    //  Methods
    //
    public static String send___SendFriendRequestCommand_SendableAddress(String targetAddress)
    {
        String result = null;

        try
        {
            // The target address arrives as a string and is rebuilt as a SendableAddress first. If
            // that throws, send is never called and null is returned.
            final SendableAddress _targetAddress = SerializationHelper.deserialize(targetAddress, new TypeToken<SendableAddress>(){});

            SendFriendRequestCommand _result = FriendRequestMessages.send(_targetAddress);
            result = SerializationHelper.serialize(_result,String.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static String find___FindFriendRequestMessagesCommand()
    {
        String result = null;

        try
        {
            FindFriendRequestMessagesCommand _result = FriendRequestMessages.find();
            result = SerializationHelper.serialize(_result,String.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }




}
