/*
 * Creates InstallationTarget objects for the other side and forwards calls on them. Both
 * constructors register the new object with ObjectManager and return its ID. The later methods
 * take that ID as objectID, look the object up and cast it. Getters return the address type as an
 * int, the install ID as a plain String and the App serialized to a String. Any Exception is
 * logged and gives 0 or null.
 */
package galnofen.bridge.messaging;

import galnofen.android.App;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.InstallationTarget;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class InstallationTargetBridge 
{
    //
    //  Constructors
    //
    public static long InstallationTarget____String(String installationId)
    {
        // The installation ID is passed through unchanged, with no check here for null or empty.
        final String _installationId = installationId;

        // Stays 0 if construction or retention throws, so 0 is what the caller sees on failure.
        long result = 0;

        try
        {
            InstallationTarget _result = new InstallationTarget(_installationId);
            // The returned ID is the only handle the other side gets to this object; the methods
            // below take it back as objectID.
            long _resultID = ObjectManager.retainObject(_result);
            result = _resultID;
        }
        catch(Exception e)
        {
            LogUtil.e("Exception:", e);
        }

        return result;
    }

    public static long InstallationTarget____String_App(String installId, String app)
    {
        final String _installId = installId;

        long result = 0;

        try
        {
            // Only the App needs deserializing, since installId is already a plain string. If the
            // app string cannot be deserialized, no InstallationTarget is created or retained.
            final App _app = SerializationHelper.deserialize(app, new TypeToken<App>(){});

            InstallationTarget _result = new InstallationTarget(_installId, _app);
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
    public static int getType___AddressType(long objectID)
    {
        int result = 0;

        try
        {
            final InstallationTarget calleeObj = (InstallationTarget) ObjectManager.getObject(objectID);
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

    public static String getInstallId___String(long objectID)
    {
        String result = null;

        try
        {
            final InstallationTarget calleeObj = (InstallationTarget) ObjectManager.getObject(objectID);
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

    public static String setApp___InstallationTarget_App(long objectID, String app)
    {
        String result = null;

        try
        {
            final App _app = SerializationHelper.deserialize(app, new TypeToken<App>(){});

            final InstallationTarget calleeObj = (InstallationTarget) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            // The object that setApp returns goes back serialized and is not retained, so the
            // caller keeps using the original objectID.
            InstallationTarget _result = calleeObj.setApp(_app);
            result = SerializationHelper.serialize(_result,String.class);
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
            final InstallationTarget calleeObj = (InstallationTarget) ObjectManager.getObject(objectID);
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
