/*
 * Starts a message search through Messages.find and returns the command it yields serialized to a
 * String, without registering it in ObjectManager. Any Exception is logged and null is returned.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.FindMessagesCommand;
import galnofen.android.messaging.Messages;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class MessagesBridge 
{
    //
    //  Methods
    //
    public static String find___FindMessagesCommand()
    {
        String result = null;

        try
        {
            FindMessagesCommand _result = Messages.find();
            result = SerializationHelper.serialize(_result,String.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }




}
