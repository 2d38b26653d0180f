/*
 * Lets foreign callers create SystemTarget objects and then read or update them through long ids
 * issued by ObjectManager. The two constructor methods build a target, retain it, and return its
 * id. The remaining methods fetch the target by that id, call one accessor, and convert the result
 * with SerializationHelper. Exceptions are logged and replaced by a default of 0 or null rather
 * than reported.
 */
package galnofen.bridge.messaging;

import galnofen.android.App;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.SystemTarget;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class SystemTargetBridge {
    
    /**
     * Creates a target from a system id alone and returns the id under which ObjectManager retains
     * it; the other methods take that id as objectID.
     */
    public static long SystemTarget____String(
            String systemId) 
    {
        long result = 0;
        String _systemId = null;
        _systemId = systemId;
        try {
            SystemTarget calleeObj = new SystemTarget(_systemId);
            // Retaining keeps the target reachable for later calls by id; if construction throws,
            // result stays 0.
            result = ObjectManager.retainObject(calleeObj);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static long SystemTarget____String_String_App(
            String systemId, 
            String installId, 
            String app) 
    {
        long result = 0;
        String _systemId = null;
        _systemId = systemId;
        String _installId = null;
        _installId = installId;
        App _app = null;
        try {
            // Only app needs deserializing, since the two ids are plain strings. A failed
            // deserialization skips construction and returns 0.
            _app = (App)SerializationHelper.deserialize(app, new TypeToken<App>(){});
            SystemTarget calleeObj = new SystemTarget(_systemId, _installId, _app);
            result = ObjectManager.retainObject(calleeObj);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static int getType___AddressType(
            long objectID) 
    {
        int result = 0;
        try {
            SystemTarget calleeObj = (SystemTarget)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            AddressType rest = calleeObj.getType();
            // The AddressType is sent as an int; 0 is also returned on failure.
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
            SystemTarget calleeObj = (SystemTarget)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            result = calleeObj.getSystemId();
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

    public static String setApp___SystemTarget_App(
            long objectID, 
            String app) 
    {
        String result = null;
        App _app = null;
        try {
            _app = (App)SerializationHelper.deserialize(app, new TypeToken<App>(){});
            SystemTarget calleeObj = (SystemTarget)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            // The app is deserialized before the target is fetched, so invalid input changes
            // nothing and yields null.
            SystemTarget rest = calleeObj.setApp(_app);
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
            SystemTarget calleeObj = (SystemTarget)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            // The install id is handed back unconverted; null is returned on failure.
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
            SystemTarget calleeObj = (SystemTarget)ObjectManager.getObject(objectID);
            assert calleeObj != null;
            App rest = calleeObj.getApp();
            result = SerializationHelper.serialize(rest, String.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return result;
    }

}
