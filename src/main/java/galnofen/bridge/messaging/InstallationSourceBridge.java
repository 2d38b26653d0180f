/*
 * Forwards calls on an InstallationSource, looked up in ObjectManager by ID, to the other side.
 * The address type comes back as an int, the install ID as a plain String, and the App as a
 * serialized String. setApp takes the App as a string, rebuilds it, calls the object, and returns
 * what setApp gives back in serialized form without registering it again. Any Exception is logged
 * and yields 0 or null.
 */
package galnofen.bridge.messaging;

import galnofen.android.App;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.InstallationSource;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class InstallationSourceBridge 
{
    //
    //  Methods
    //
    public static int getType___AddressType(long objectID)
    {
        int result = 0;

        try
        {
            // A null lookup with assertions off ends as a caught NullPointerException and a 0
            // return.
            final InstallationSource calleeObj = (InstallationSource) ObjectManager.getObject(objectID);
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
            final InstallationSource calleeObj = (InstallationSource) ObjectManager.getObject(objectID);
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

    public static String setApp___InstallationSource_App(long objectID, String app)
    {
        String result = null;

        try
        {
            // The App is deserialized before the lookup, so a bad app string fails before the
            // InstallationSource is touched.
            final App _app = SerializationHelper.deserialize(app, new TypeToken<App>(){});

            final InstallationSource calleeObj = (InstallationSource) ObjectManager.getObject(objectID);
            assert(calleeObj != null);

            // The returned InstallationSource goes back only in its string form and gets no new
            // ID, so further calls must keep using objectID.
            InstallationSource _result = calleeObj.setApp(_app);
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
            final InstallationSource calleeObj = (InstallationSource) ObjectManager.getObject(objectID);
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
