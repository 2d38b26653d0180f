/*
 * Exposes GeoIpLocation to a host through static functions built on ObjectManager handles. Two
 * constructor functions build a location, one empty and one from country, city and region strings.
 * Each stores the location and returns a long handle. Three getters take that handle, cast the
 * stored object and return one string field unchanged. Every function logs exceptions and returns
 * 0 or null instead.
 */
package galnofen.bridge;

import galnofen.android.GeoIpLocation;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;

public class GeoIpLocationBridge
{
    /**
     * The no-argument constructor is wrapped as-is. Its field values are whatever GeoIpLocation()
     * sets.
     */
    public static long GeoIpLocation___void()
    {
        long _result = 0;
        try
        {
            GeoIpLocation _retVal;
            _retVal = new GeoIpLocation();

            // The returned long is the handle the getters expect. A value of 0 is also what a
            // failed construction returns.
            _result = ObjectManager.retainObject(_retVal);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    public static long GeoIpLocation____String_String_String(String country, String city, String region)
    {
        long _result = 0;
        // The strings are copied to locals before the try and passed straight to the constructor;
        // a null argument goes through as null.
        String _country = country;
        String _city = city;
        String _region = region;
        try
        {

            GeoIpLocation _retVal;
            _retVal = new GeoIpLocation(_country, _city, _region);

            _result = ObjectManager.retainObject(_retVal);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    public static String getCountry___String(long objectID)
    {
        String _result = null;
        try
        {
            GeoIpLocation calleeObj = (GeoIpLocation)ObjectManager.getObject(objectID);
            // The assert runs only with assertions enabled. Otherwise a null lookup fails on
            // getCountry(), and the catch logs it and returns null.
            assert (calleeObj != null);
            String _retVal;
            _retVal = calleeObj.getCountry();

            _result = _retVal;
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * Same handle lookup as getCountry___String; returns the city, or null on an exception.
     */
    public static String getCity___String(long objectID)
    {
        String _result = null;
        try
        {
            GeoIpLocation calleeObj = (GeoIpLocation)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            String _retVal;
            _retVal = calleeObj.getCity();

            _result = _retVal;
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * Same handle lookup; returns the region, or null on an exception.
     */
    public static String getRegion___String(long objectID)
    {
        String _result = null;
        try
        {
            GeoIpLocation calleeObj = (GeoIpLocation)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            String _retVal;
            _retVal = calleeObj.getRegion();

            _result = _retVal;
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }
}
