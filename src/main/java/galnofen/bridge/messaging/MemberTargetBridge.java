/*
 * Creates MemberTarget objects for the other side and forwards calls on them by ID. Each
 * constructor rebuilds its Member argument, and in the longer form its App argument, from strings
 * with SerializationHelper. It then builds the target, retains it in ObjectManager and returns the
 * new ID. The methods take that ID back, look the object up and cast it. They return the Member or
 * App serialized, the install ID as a plain String, or the AddressType as an int. Any Exception is
 * logged and gives 0 or null.
 */
package galnofen.bridge.messaging;

import galnofen.android.App;
import galnofen.android.membership.Member;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.MemberTarget;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class MemberTargetBridge 
{
    //
    //  Constructors
    //
    public static long MemberTarget____Member(String member)
    {
        // Stays 0 if deserializing the member, constructing or retaining throws.
        long result = 0;

        try
        {
            final Member _member = SerializationHelper.deserialize(member, new TypeToken<Member>(){});

            MemberTarget _result = new MemberTarget(_member);
            long _resultID = ObjectManager.retainObject(_result);
            result = _resultID;
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static long MemberTarget____Member_String_App(String member, String installId, String app)
    {
        long result = 0;

        try
        {
            // Arguments are rebuilt in order, member then app. If either throws, nothing is
            // constructed or retained and 0 comes back.
            final Member _member = SerializationHelper.deserialize(member, new TypeToken<Member>(){});
            // installId needs no conversion and is passed on as given, including null.
            final String _installId = installId;
            final App _app = SerializationHelper.deserialize(app, new TypeToken<App>(){});

            MemberTarget _result = new MemberTarget(_member, _installId, _app);
            // The ID from retainObject is the only handle the other side receives; every method
            // below expects it as objectID.
            long _resultID = ObjectManager.retainObject(_result);
            result = _resultID;
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    //
    //  Methods
    //
    public static String getMember___Member(long objectID)
    {
        String result = null;

        try
        {
            final MemberTarget calleeObj = (MemberTarget) ObjectManager.getObject(objectID);
            // With assertions enabled, a null lookup throws an AssertionError, which
            // catch(Exception) does not catch. With them off, the NullPointerException from the
            // call is logged and null is returned.
            assert(calleeObj != null);

            Member _result = calleeObj.getMember();
            result = SerializationHelper.serialize(_result,String.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static int getType___AddressType(long objectID)
    {
        int result = 0;

        try
        {
            final MemberTarget calleeObj = (MemberTarget) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            AddressType _result = calleeObj.getType();
            result = SerializationHelper.serialize(_result,int.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static String setApp___MemberTarget_App(long objectID, String app)
    {
        String result = null;

        try
        {
            final App _app = SerializationHelper.deserialize(app, new TypeToken<App>(){});

            final MemberTarget calleeObj = (MemberTarget) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            // The value setApp returns is serialized into the reply rather than retained, so no
            // new ID is created.
            MemberTarget _result = calleeObj.setApp(_app);
            result = SerializationHelper.serialize(_result,String.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static String getInstallId___String(long objectID)
    {
        String result = null;

        try
        {
            final MemberTarget calleeObj = (MemberTarget) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            String _result = calleeObj.getInstallId();
            result = _result;
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static String getApp___App(long objectID)
    {
        String result = null;

        try
        {
            final MemberTarget calleeObj = (MemberTarget) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            App _result = calleeObj.getApp();
            result = SerializationHelper.serialize(_result,String.class);
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }




}
