/*
 * Exposes a FindAppsCommand's methods to a host through static functions that take the command's
 * ObjectManager handle. Each function fetches and casts the stored command, then calls one method.
 * Setters return the command serialized to a string. Callback and context values are serialized or
 * deserialized so they can cross the boundary. Most functions log exceptions and return a default.
 * Only validate___void reports the failure back, and execute___Void returns nothing at all.
 */
package galnofen.bridge;

import galnofen.android.CallbackContext;
import galnofen.android.FindAppsCallback;
import galnofen.android.FindAppsCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class FindAppsCommandBridge
{
    public static String getAppIds___String(long objectID)
    {
        String _result = null;
        try
        {
            // getAppIds yields a String[], which is serialized into one string for the host.
            FindAppsCommand calleeObj = (FindAppsCommand)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            String[] _retVal;
            _retVal = calleeObj.getAppIds();


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * The result is an empty string when validation passes. Otherwise it is the serialized
     * exception from serializeThrownException, so the host can read why validation failed.
     */
    public static String validate___void(long objectID)
    {
        String _result = null;
        try
        {
            FindAppsCommand calleeObj = (FindAppsCommand)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            calleeObj.validate();

        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
            return SerializationHelper.serializeThrownException(_e_);
        }
        // The assignment also fixes the success value: an empty string, never null, whenever
        // validate() returns normally.
        return _result = "";
    }


    /**
     * The host gets no return value and no error from execution; an exception shows only in the
     * log.
     */
    public static void execute___Void(long objectID)
    {
        try
        {
            FindAppsCommand calleeObj = (FindAppsCommand)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            calleeObj.execute();

        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
    }


    public static String setCallback___FindAppsCommand_FindAppsCallback(long objectID, int findAppsCallback)
    {
        String _result = null;
        try
        {
            // The int arrives from the host and SerializationHelper turns it into a
            // FindAppsCallbackProxy. The command then holds that proxy, not a host object.
            FindAppsCallbackProxy _findAppsCallback = SerializationHelper.deserialize(findAppsCallback, new TypeToken<FindAppsCallbackProxy>(){});
            FindAppsCommand calleeObj = (FindAppsCommand)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            FindAppsCommand _retVal;
            // setCallback returns a FindAppsCommand, which is serialized to a string for the host,
            // not retained as a new handle.
            _retVal = calleeObj.setCallback(_findAppsCallback);


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * The current callback is serialized to an int, the same form
     * setCallback___FindAppsCommand_FindAppsCallback accepts.
     */
    public static int getCallback___FindAppsCallback(long objectID)
    {
        int _result = 0;
        try
        {
            FindAppsCommand calleeObj = (FindAppsCommand)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            FindAppsCallback _retVal;
            _retVal = calleeObj.getCallback();

            _result = SerializationHelper.serialize(_retVal, int.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * Follows the setter pattern: on success the command comes back serialized to a string, and on
     * an exception the result is null.
     */
    public static String setInvokeAllCallbacks___FindAppsCommand_boolean(long objectID, boolean invokeAllCallbacks)
    {
        String _result = null;
        boolean _invokeAllCallbacks = invokeAllCallbacks;
        try
        {
            FindAppsCommand calleeObj = (FindAppsCommand)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            FindAppsCommand _retVal;
            _retVal = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * The flag passes through unchanged; false is also what any exception yields.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID)
    {
        boolean _result = false;
        try
        {
            FindAppsCommand calleeObj = (FindAppsCommand)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            boolean _retVal;
            _retVal = calleeObj.isInvokeAllCallbacks();

            _result = _retVal;
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    public static String setCallbackContext___FindAppsCommand_CallbackContext(long objectID, String callbackContext)
    {
        String _result = null;
        try
        {
            // The string context is deserialized before the command is looked up, so malformed
            // input fails before any command state is touched.
            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            FindAppsCommand calleeObj = (FindAppsCommand)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            FindAppsCommand _retVal;
            _retVal = calleeObj.setCallbackContext(_callbackContext);


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }


    /**
     * Returns the context serialized to a string, the form
     * setCallbackContext___FindAppsCommand_CallbackContext reads, or null on an exception.
     */
    public static String getCallbackContext___CallbackContext(long objectID)
    {
        String _result = null;
        try
        {
            FindAppsCommand calleeObj = (FindAppsCommand)ObjectManager.getObject(objectID);
            assert (calleeObj != null);
            CallbackContext _retVal;
            _retVal = calleeObj.getCallbackContext();


            _result = SerializationHelper.serialize(_retVal, String.class);
        }
        catch(Exception _e_)
        {
            LogUtil.e("Exception:", _e_);
        }
        return _result;
    }
}
