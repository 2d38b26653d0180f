/*
 * Static wrappers over a ReportAppEventCommand held by ObjectManager and addressed by a long
 * objectID. Each method looks the command up, casts it and makes one call on it. Incoming values
 * are converted first: the parameter map and context are parsed from Strings, and the callback
 * from an int handle. Setters return the command handed back by the call, serialized as a String.
 * validate___void returns an empty string or a serialized exception. Every other method reports
 * failure only as null, 0 or nothing, after logging it.
 */
package galnofen.bridge.appevent;

import java.util.HashMap;
import java.util.Map;

import galnofen.android.CallbackContext;
import galnofen.android.appevent.ReportAppEventCallback;
import galnofen.android.appevent.ReportAppEventCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class ReportAppEventCommandBridge {

    public static String getEventName___String(long objectID) {
        String result = null;
        try {
            ReportAppEventCommand calleeObj = (ReportAppEventCommand) ObjectManager.getObject(objectID);        
            // Assertions run only when enabled. If enabled, a missing object throws
            // AssertionError, which escapes catch (Exception). Otherwise the null causes a
            // NullPointerException on the next call, which is logged, and null is returned.
            assert calleeObj != null;
            result = calleeObj.getEventName();
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    public static String addParameter___ReportAppEventCommand_String_String(long objectID, String name, String value) {
        String result = null;
        try {
            String name$ = name;
            String value$ = value;
            
            ReportAppEventCommand calleeObj = (ReportAppEventCommand) ObjectManager.getObject(objectID);        
            assert calleeObj != null;
            // addParameter's return value, not calleeObj, is serialized for the caller.
            ReportAppEventCommand appEventCommand = calleeObj.addParameter(name$, value$);
            result = SerializationHelper.serialize(appEventCommand, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    public static String setParameters___ReportAppEventCommand_HashMap(long objectID, String parameters) {
        String result = null;
        try {
            // The string is parsed as a HashMap of String to String before the lookup. Malformed
            // input therefore fails without reaching setParameters and leaves the command's
            // parameters as they were.
            HashMap<String, String> parameters$ = SerializationHelper.deserialize(parameters, new TypeToken<HashMap<String, String>>(){});
            
            ReportAppEventCommand calleeObj = (ReportAppEventCommand) ObjectManager.getObject(objectID);        
            assert calleeObj != null;
            ReportAppEventCommand appEventCommand = calleeObj.setParameters(parameters$);
            result = SerializationHelper.serialize(appEventCommand, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    public static String getParameters___Map(long objectID) {
        String result = null;
        try {
            ReportAppEventCommand calleeObj = (ReportAppEventCommand) ObjectManager.getObject(objectID);        
            assert calleeObj != null;
            Map<String, String> parameters = calleeObj.getParameters();
            // The map goes back as a String through SerializationHelper, the counterpart of the
            // deserialize call in setParameters___ReportAppEventCommand_HashMap.
            result = SerializationHelper.serialize(parameters, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    public static String setCallback___ReportAppEventCommand_ReportAppEventCallback(long objectID, int callback) {
        String result = null;
        try {
            // The int handle becomes a ReportAppEventCallbackProxy, the class whose
            // onReportAppEvent forwards to native code or Unity. A handle that fails to convert
            // aborts before the command is touched.
            ReportAppEventCallbackProxy callback$ = SerializationHelper.deserialize(callback, new TypeToken<ReportAppEventCallbackProxy>(){});
            
            ReportAppEventCommand calleeObj = (ReportAppEventCommand) ObjectManager.getObject(objectID);        
            assert calleeObj != null;
            ReportAppEventCommand appEventCommand = calleeObj.setCallback(callback$);
            result = SerializationHelper.serialize(appEventCommand, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    public static int getCallback___ReportAppEventCallback(long objectID) {
        int result = 0;
        try {
            ReportAppEventCommand calleeObj = (ReportAppEventCommand) ObjectManager.getObject(objectID);        
            assert calleeObj != null;
            ReportAppEventCallback callback = calleeObj.getCallback();
            // The callback goes back as an int. 0 is also the value returned on any failure.
            result = SerializationHelper.serialize(callback, int.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    /**
     * Nothing is returned, so lookup or execution failures are visible only in the log.
     */
    public static void execute___Void(long objectID) {
        try {
            
            ReportAppEventCommand calleeObj = (ReportAppEventCommand) ObjectManager.getObject(objectID);        
            assert calleeObj != null;
            calleeObj.execute();
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
    }

    public static String setCallbackContext___ReportAppEventCommand_CallbackContext(long objectID, String callbackContext) {
        String result = null;
        try {
            // The string is parsed into a CallbackContext before the lookup, so bad input leaves
            // the command's context unchanged.
            CallbackContext callbackContext$ = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});
            
            ReportAppEventCommand calleeObj = (ReportAppEventCommand) ObjectManager.getObject(objectID);        
            assert calleeObj != null;
            ReportAppEventCommand appEventCommand = calleeObj.setCallbackContext(callbackContext$);
            result = SerializationHelper.serialize(appEventCommand, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    public static String getCallbackContext___CallbackContext(long objectID) {
        String result = null;
        try {
            ReportAppEventCommand calleeObj = (ReportAppEventCommand) ObjectManager.getObject(objectID);        
            assert calleeObj != null;
            CallbackContext callbackContext = calleeObj.getCallbackContext();
            // The context goes back as a String, the counterpart of the parse done in
            // setCallbackContext.
            result = SerializationHelper.serialize(callbackContext, String.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }

    public static String validate___void(long objectID) {
        String result = null;
        try {
            ReportAppEventCommand calleeObj = (ReportAppEventCommand) ObjectManager.getObject(objectID);        
            assert calleeObj != null;
            calleeObj.validate();
            // An empty string signals that validate() completed. Any other returned string is a
            // serialized exception.
            result = "";
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
            // This is the only wrapper here that passes the failure back to the caller as well as
            // logging it.
            result = SerializationHelper.serializeThrownException(ex);
        }
        return result;
    }
}
