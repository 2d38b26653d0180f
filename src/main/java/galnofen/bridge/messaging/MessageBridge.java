/*
 * Reads the fields of a Message held in ObjectManager and hands them to the other side as
 * primitives or Strings. Each method takes the message's ID, looks it up, casts it to Message and
 * calls one getter. The message ID and type come back as plain Strings, the source and target
 * addresses as serialized Strings, the dates as longs from SerializationHelper, and the outbox
 * flag as a boolean. On any Exception the method logs it and returns null, 0 or false.
 */
package galnofen.bridge.messaging;

import java.util.Date;

import galnofen.android.messaging.Message;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.TargetAddress;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class MessageBridge 
{
    //
    //  Methods
    //
    public static String getMessageId___String(long objectID)
    {
        String result = null;

        try
        {
            // If the ID yields an object of another type, the cast fails with a
            // ClassCastException, which is caught and logged.
            final Message calleeObj = (Message) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            String _result = calleeObj.getMessageId();
            result = _result;
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static String getSource___SourceAddress(long objectID)
    {
        String result = null;

        try
        {
            final Message calleeObj = (Message) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            // SourceAddress and TargetAddress are serialized whole, so the caller gets their
            // string form rather than object IDs.
            SourceAddress _result = calleeObj.getSource();
            result = SerializationHelper.serialize(_result,String.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static String getTarget___TargetAddress(long objectID)
    {
        String result = null;

        try
        {
            final Message calleeObj = (Message) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            TargetAddress _result = calleeObj.getTarget();
            result = SerializationHelper.serialize(_result,String.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static long getCreationDate___Date(long objectID)
    {
        // Left at 0 when anything throws.
        long result = 0;

        try
        {
            final Message calleeObj = (Message) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            Date _result = calleeObj.getCreationDate();
            // SerializationHelper turns the Date into a long. getExpiryDate takes the same route,
            // so both dates share one encoding and can be compared directly.
            result = SerializationHelper.serialize(_result,long.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static long getExpiryDate___Date(long objectID)
    {
        long result = 0;

        try
        {
            final Message calleeObj = (Message) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            Date _result = calleeObj.getExpiryDate();
            result = SerializationHelper.serialize(_result,long.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static boolean isInOutbox___boolean(long objectID)
    {
        // false doubles as the failure value, so a logged exception reads as not being in the
        // outbox.
        boolean result = false;

        try
        {
            final Message calleeObj = (Message) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            boolean _result = calleeObj.isInOutbox();
            result = _result;
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static String getType___String(long objectID)
    {
        String result = null;

        try
        {
            final Message calleeObj = (Message) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            String _result = calleeObj.getType();
            result = _result;
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }




}
