/*
 * Static wrappers that act on an InvokeCustomApiCommand held by ObjectManager and addressed by a
 * long objectID. Each method looks the command up, casts it and makes one call on it. Results go
 * back as Strings or ints produced by SerializationHelper. Incoming callbacks and contexts are
 * converted before the lookup. Setters return the command that the call hands back, so a caller
 * can keep chaining on the returned value. Most methods report a failure only as the null, 0 or
 * false default. validate___void is the one method that returns the error itself.
 */
package galnofen.bridge;

import galnofen.android.CallbackContext;
import galnofen.android.InvokeCustomApiCallback;
import galnofen.android.InvokeCustomApiCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class InvokeCustomApiCommandBridge {

    public static String getApiMethod___String(long objectID) {
        String result = null;
        try {
            InvokeCustomApiCommand calleeObj = (InvokeCustomApiCommand) ObjectManager.getObject(objectID);        
	        // Java checks assertions only when they are enabled. With assertions on, a missing
	        // object raises AssertionError, which is an Error rather than an Exception and so
	        // escapes the catch. With assertions off, the null reaches the next call, and the
	        // resulting NullPointerException is caught and logged, leaving the null result.
	        assert calleeObj != null;
            result = calleeObj.getApiMethod();
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    public static String getApiParams___JSONObject(long objectID) {
        String result = null;
        try {
            InvokeCustomApiCommand calleeObj = (InvokeCustomApiCommand) ObjectManager.getObject(objectID);  
	        assert calleeObj != null;
            JSONObject jsonObject = calleeObj.getApiParams();
            // The JSONObject is returned as a String built by SerializationHelper. Any failure,
            // including an unknown objectID, returns null rather than an empty object.
            result = SerializationHelper.serialize(jsonObject, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    /**
     * Success and failure are told apart by content. An empty string means validate() completed,
     * and any other string is the serialized exception it threw.
     */
    public static String validate___void(long objectID) {
        String result = null;
        try {
            InvokeCustomApiCommand calleeObj = (InvokeCustomApiCommand) ObjectManager.getObject(objectID);        
	        assert calleeObj != null;
            calleeObj.validate();
            result = "";
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
            // Unlike the other wrappers, this catch also hands the failure back to the caller,
            // after logging it.
            result = SerializationHelper.serializeThrownException(ex);
        }
        return result;
    }
    
    /**
     * Nothing is returned, so a failure in lookup or in execute() shows up only in the log.
     */
    public static void execute___Void(long objectID) {
        try {
            InvokeCustomApiCommand calleeObj = (InvokeCustomApiCommand) ObjectManager.getObject(objectID);        
	        assert calleeObj != null;
            calleeObj.execute();
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
    }
    
    public static String setCallback___InvokeCustomApiCommand_InvokeCustomApiCallback(long objectID, int invokeCustomApiCallback) {
        String result = null;
        try {
            // The int handle becomes an InvokeCustomApiCallbackProxy before the command is
            // fetched. A handle that fails to convert aborts the call without touching the
            // command.
            InvokeCustomApiCallbackProxy _callback = SerializationHelper.deserialize(invokeCustomApiCallback, new TypeToken<InvokeCustomApiCallbackProxy>(){});
            InvokeCustomApiCommand calleeObj = (InvokeCustomApiCommand) ObjectManager.getObject(objectID);        
	        assert calleeObj != null;
            // The InvokeCustomApiCommand returned by setCallback, not calleeObj, is what gets
            // serialized for the caller.
            InvokeCustomApiCommand resultObj = calleeObj.setCallback(_callback);
            result = SerializationHelper.serialize(resultObj, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    public static int getCallback___InvokeCustomApiCallback(long objectID) {
        int result = 0;
        try {
            InvokeCustomApiCommand calleeObj = (InvokeCustomApiCommand) ObjectManager.getObject(objectID);        
	        assert calleeObj != null;
            InvokeCustomApiCallback resultObj = calleeObj.getCallback();
            // The callback goes back as an int through the same helper that reads handles in
            // setCallback. 0 is also what any failure returns.
            result = SerializationHelper.serialize(resultObj, int.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    public static String setInvokeAllCallbacks___InvokeCustomApiCommand_boolean(long objectID, boolean invokeAllCallbacks) {
        String result = null;
        try {
            InvokeCustomApiCommand calleeObj = (InvokeCustomApiCommand) ObjectManager.getObject(objectID);        
	        assert calleeObj != null;
            // Same pattern as setCallback: the returned command is serialized, and null comes back
            // on failure.
            InvokeCustomApiCommand resultObj = calleeObj.setInvokeAllCallbacks(invokeAllCallbacks);
            result = SerializationHelper.serialize(resultObj, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {
        boolean result = false;
        try {
            InvokeCustomApiCommand calleeObj = (InvokeCustomApiCommand) ObjectManager.getObject(objectID);        
	        assert calleeObj != null;
            // A false result cannot be told apart from a failed lookup except through the log.
            result = calleeObj.isInvokeAllCallbacks();
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    public static String setCallbackContext___InvokeCustomApiCommand_CallbackContext(long objectID, String callbackContext) {
        String result = null;
        try {
            // The string is parsed into a CallbackContext through a Gson TypeToken before the
            // command lookup. Malformed input therefore fails early and leaves the command as it
            // was.
            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            InvokeCustomApiCommand calleeObj = (InvokeCustomApiCommand) ObjectManager.getObject(objectID);        
	        assert calleeObj != null;
            InvokeCustomApiCommand resultObj = calleeObj.setCallbackContext(_callbackContext);
            result = SerializationHelper.serialize(resultObj, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    public static String getCallbackContext___CallbackContext(long objectID) {
        String result = null;
        try {
            InvokeCustomApiCommand calleeObj = (InvokeCustomApiCommand) ObjectManager.getObject(objectID);        
	        assert calleeObj != null;
            CallbackContext resultObj = calleeObj.getCallbackContext();
            // The context goes back in string form, the counterpart of the parse done in
            // setCallbackContext.
            result = SerializationHelper.serialize(resultObj, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    

}
