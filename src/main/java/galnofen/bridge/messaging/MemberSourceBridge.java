/*
 * Exposes a MemberSource, found in ObjectManager by ID, to the other side through static methods.
 * Getters hand back the Member and the App serialized to Strings, the install ID as a plain String
 * and the AddressType as an int. setApp rebuilds an App from its string form before calling the
 * object. The class has no constructor entry, so the ID it works on is created outside this class.
 * Any Exception is logged and returns null or 0.
 */
package galnofen.bridge.messaging;

import galnofen.android.App;
import galnofen.android.membership.Member;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.MemberSource;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class MemberSourceBridge 
{
    //
    //  Methods
    //
    public static String getMember___Member(long objectID)
    {
        String result = null;

        try
        {
            final MemberSource calleeObj = (MemberSource) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            // The Member is sent as a serialized String, so the caller gets its string form, not
            // an ID into ObjectManager.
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
            final MemberSource calleeObj = (MemberSource) ObjectManager.getObject(objectID);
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

    public static String setApp___MemberSource_App(long objectID, String app)
    {
        String result = null;

        try
        {
            // Deserializing first means a bad app string stops the call before the lookup or
            // setApp runs.
            final App _app = SerializationHelper.deserialize(app, new TypeToken<App>(){});

            final MemberSource calleeObj = (MemberSource) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            // The returned MemberSource is serialized into the reply and not retained, so objectID
            // stays the handle to use.
            MemberSource _result = calleeObj.setApp(_app);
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
            final MemberSource calleeObj = (MemberSource) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            String _result = calleeObj.getInstallId();
            // Returned without serialization. A null reply may mean either a caught exception or a
            // null install ID.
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
            final MemberSource calleeObj = (MemberSource) ObjectManager.getObject(objectID);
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
