/*
 * Exposes DeviceIdentifier to a host as static functions that work on long handles. The
 * constructor function builds an identifier from an int-coded type and a string id, stores it with
 * ObjectManager, and returns the handle. Each getter takes that handle, casts the stored object
 * back, and returns one field; the enum type goes back as an int. Every function logs any
 * exception and returns its default of 0, null or false. So a zero handle, null id or false may
 * stand for a failure.
 */
package galnofen.bridge;

import galnofen.android.DeviceIdentifier;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class DeviceIdentifierBridge
{
    public static long DeviceIdentifier____DeviceIdentifier_Type_String(int type, String id)
    {
        long _result = 0;
        try
        {
            // The int becomes the enum through SerializationHelper.
            // getType___DeviceIdentifier_Type uses the reverse int mapping, so the host sees one
            // numbering both ways.
            DeviceIdentifier.Type _type = SerializationHelper.deserialize(type, new TypeToken<DeviceIdentifier.Type>(){});
            String _id = id;
            DeviceIdentifier _retVal;
            _retVal = new DeviceIdentifier(_type, _id);

            // A failed construction returns 0, the initial value of _result.
            _result = ObjectManager.retainObject(_retVal);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    public static String getId___String(long objectID)
    {
        String _result = null;
        try
        {
            DeviceIdentifier calleeObj = (DeviceIdentifier)ObjectManager.getObject(objectID);
            // The assert runs only with JVM assertions on. Otherwise a null object fails on the
            // next call with a NullPointerException, which is logged before the default is
            // returned.
            assert (calleeObj != null);
            String _retVal;
            _retVal = calleeObj.getId();

            _result = _retVal;
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    public static int getType___DeviceIdentifier_Type(long objectID)
    {
        int _result = 0;
        try
        {
            DeviceIdentifier calleeObj = (DeviceIdentifier)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            DeviceIdentifier.Type _retVal;
            _retVal = calleeObj.getType();

            // The enum is serialized to int, the same form the constructor function takes as its
            // type argument.
            _result = SerializationHelper.serialize(_retVal, int.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    public static boolean isEmpty___boolean(long objectID)
    {
        boolean _result = false;
        try
        {
            DeviceIdentifier calleeObj = (DeviceIdentifier)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            boolean _retVal;
            _retVal = calleeObj.isEmpty();

            _result = _retVal;
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }
}
