/*
 * Exposes the static DeviceIdentifiers lookups to a host as eight parameterless functions. Each
 * fetches one DeviceIdentifier and returns it serialized to a string, not as an ObjectManager
 * handle, so the host gets the value with no Java object to track. Each function logs any
 * exception and returns null instead. A null result can therefore mean the lookup failed or the
 * value itself serialized to null.
 */
package galnofen.bridge;

import galnofen.android.DeviceIdentifier;
import galnofen.android.DeviceIdentifiers;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class DeviceIdentifiersBridge
{
    /**
     * Returns the installation identifier as a serialized string, or null after logging if the
     * lookup or serialization throws.
     */
    public static String getInstallationId___DeviceIdentifier()
    {
        String _result = null;
        try
        {
            DeviceIdentifier _retVal;
            _retVal = DeviceIdentifiers.getInstallationId();


            // The string form here differs from DeviceIdentifierBridge, which hands out handles;
            // the host must parse this value, not pass it back as an object id.
            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * Same pattern for getTelephonyDeviceId: a serialized string on success, null on any
     * exception.
     */
    public static String getTelephonyDeviceId___DeviceIdentifier()
    {
        String _result = null;
        try
        {
            DeviceIdentifier _retVal;
            _retVal = DeviceIdentifiers.getTelephonyDeviceId();


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * Same pattern for getOdin1.
     */
    public static String getOdin1___DeviceIdentifier()
    {
        String _result = null;
        try
        {
            DeviceIdentifier _retVal;
            _retVal = DeviceIdentifiers.getOdin1();


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * Same pattern for getOpenUdid.
     */
    public static String getOpenUdid___DeviceIdentifier()
    {
        String _result = null;
        try
        {
            DeviceIdentifier _retVal;
            _retVal = DeviceIdentifiers.getOpenUdid();


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * Same pattern for getSerialNo.
     */
    public static String getSerialNo___DeviceIdentifier()
    {
        String _result = null;
        try
        {
            DeviceIdentifier _retVal;
            _retVal = DeviceIdentifiers.getSerialNo();


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * Same pattern for getAndroidId.
     */
    public static String getAndroidId___DeviceIdentifier()
    {
        String _result = null;
        try
        {
            DeviceIdentifier _retVal;
            _retVal = DeviceIdentifiers.getAndroidId();


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * Same pattern for getMacAddress.
     */
    public static String getMacAddress___DeviceIdentifier()
    {
        String _result = null;
        try
        {
            DeviceIdentifier _retVal;
            _retVal = DeviceIdentifiers.getMacAddress();


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * Same pattern for getAdvertisingId.
     */
    public static String getAdvertisingId___DeviceIdentifier()
    {
        String _result = null;
        try
        {
            DeviceIdentifier _retVal;
            _retVal = DeviceIdentifiers.getAdvertisingId();


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }
}
