/*
 * Gives foreign callers access to a SystemSource kept in ObjectManager, addressed by a long object
 * id. Each static method fetches the source, reads or sets one property, and returns it through
 * SerializationHelper as a string or int. Plain string properties pass through unconverted. Any
 * exception is logged and the default of null or 0 is returned, so a null result does not tell a
 * missing value from a failure.
 */
package galnofen.bridge.messaging;

import galnofen.android.App;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.SystemSource;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class SystemSourceBridge {
    
    public static int getType___AddressType(
            long objectID) 
    {
        int result = 0;
        try {
            SystemSource calleeObj = (SystemSource)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddressType rest = calleeObj.getType();
            // The AddressType crosses as an int, and 0 is also what a failed lookup returns.
            result = SerializationHelper.serialize(rest, int.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static String getSystemId___String(
            long objectID) 
    {
        String result = null;
        try {
            SystemSource calleeObj = (SystemSource)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            // The system id is returned as-is, with no serialization step, unlike the
            // object-valued getters.
            result = calleeObj.getSystemId();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static String setApp___SystemSource_App(
            long objectID, 
            String app) 
    {
        String result = null;
        App _app = null;
        try {
            // The App string is deserialized before the lookup, so bad input leaves the source
            // unchanged. The setter's return value is what gets serialized back.
            _app = (App)SerializationHelper.deserialize(app, new TypeToken<App>(){});
            SystemSource calleeObj = (SystemSource)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            SystemSource rest = calleeObj.setApp(_app);
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static String getInstallId___String(
            long objectID) 
    {
        String result = null;
        try {
            SystemSource calleeObj = (SystemSource)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            result = calleeObj.getInstallId();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static String getApp___App(
            long objectID) 
    {
        String result = null;
        try {
            SystemSource calleeObj = (SystemSource)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            App rest = calleeObj.getApp();
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

}
