/*
 * Lets code outside the JVM drive a FindChannelsCommand that ObjectManager holds under a long ID.
 * Each method looks the command up by ID, casts it, and makes one call: a getter, a setter,
 * execute or validate. Arguments and results pass through SerializationHelper, with callbacks
 * carried as int handles and other objects as strings. Every method catches any exception and logs
 * it. Most then return a neutral value (0, false or null) rather than throwing, while validate
 * returns the serialized exception instead.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.messaging.FindChannelsCallback;
import galnofen.android.messaging.FindChannelsCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class FindChannelsCommandBridge {
    /**
     * Serializes the command's current callback into an int handle. A failed lookup, a failed cast
     * or a serialization error all yield 0.
     */
    public static int getCallback___FindChannelsCallback(long objectID) {
        try {
            final FindChannelsCommand _callee_ = (FindChannelsCommand)ObjectManager.getObject(objectID);
            assert _callee_ != null;
            final FindChannelsCallback result = _callee_.getCallback();
            return SerializationHelper.serialize(result, int.class);
        } catch (final Exception ex) {
            LogUtil.e("Exception:", ex);
            return 0;
        }
    }
    
    
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {
        try {
            final FindChannelsCommand _callee_ = (FindChannelsCommand)ObjectManager.getObject(objectID);
            assert _callee_ != null;
            // A boolean crosses the boundary without conversion. Because false is also the error
            // value, a caller cannot tell a failure from a false flag.
            final boolean result = _callee_.isInvokeAllCallbacks();
            return result;
        } catch (final Exception ex) {
            LogUtil.e("Exception:", ex);
            return false;
        }
    }
    
    
    public static String setCallback___FindChannelsCommand_FindChannelsCallback(
        long objectID,
        int callback) {
        try {
            // The int handle is turned into a FindChannelsCallbackProxy before the command is
            // looked up, so a bad handle fails before the command is touched.
            final FindChannelsCallbackProxy u_callback = SerializationHelper.deserialize(callback, new TypeToken<FindChannelsCallbackProxy>() {});
            final FindChannelsCommand _callee_ = (FindChannelsCommand)ObjectManager.getObject(objectID);
            assert _callee_ != null;
            final FindChannelsCommand result = _callee_.setCallback(u_callback);
            // The setter's return value is serialized back to a string, giving the caller a
            // command reference for further calls. Null means the call failed.
            return SerializationHelper.serialize(result, String.class);
        } catch (final Exception ex) {
            LogUtil.e("Exception:", ex);
            return null;
        }
    }
    
    
    public static String setInvokeAllCallbacks___FindChannelsCommand_boolean(long objectID, boolean invokeAllCallbacks) {
        try {

            final boolean u_invokeAllCallbacks = invokeAllCallbacks;
            final FindChannelsCommand _callee_ = (FindChannelsCommand)ObjectManager.getObject(objectID);
            assert _callee_ != null;
            final FindChannelsCommand result = _callee_.setInvokeAllCallbacks(u_invokeAllCallbacks);
            return SerializationHelper.serialize(result, String.class);
        } catch (final Exception ex) {
            LogUtil.e("Exception:", ex);
            return null;
        }
    }
    
    
    public static void execute___Void(long objectID) {
        try {
            final FindChannelsCommand _callee_ = (FindChannelsCommand)ObjectManager.getObject(objectID);
            assert _callee_ != null;
             // Nothing is returned, so an exception from execute is only logged and the caller
             // receives no sign of failure.
             _callee_.execute();
        } catch (final Exception ex) {
            LogUtil.e("Exception:", ex);
        }
    }
    
    
    public static String setCallbackContext___FindChannelsCommand_CallbackContext(long objectID, String callbackContext) {
        try {
            // The TypeToken subclass keeps the full target type for deserializing the context
            // string.
            final CallbackContext u_callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>() {});
            final FindChannelsCommand _callee_ = (FindChannelsCommand)ObjectManager.getObject(objectID);
            assert _callee_ != null;
            final FindChannelsCommand result = _callee_.setCallbackContext(u_callbackContext);
            return SerializationHelper.serialize(result, String.class);
        } catch (final Exception ex) {
            LogUtil.e("Exception:", ex);
            return null;
        }
    }
    
    
    public static String getCallbackContext___CallbackContext(long objectID) {
        try {
            final FindChannelsCommand _callee_ = (FindChannelsCommand)ObjectManager.getObject(objectID);
            assert _callee_ != null;
            final CallbackContext result = _callee_.getCallbackContext();
            return SerializationHelper.serialize(result, String.class);
        } catch (final Exception ex) {
            LogUtil.e("Exception:", ex);
            return null;
        }
    }
    
    
    // Returns an empty string on success, otherwise the serialized exception.
    public static String validate___void(long objectID) {
        try {
            final FindChannelsCommand _callee_ = (FindChannelsCommand)ObjectManager.getObject(objectID);
            assert _callee_ != null;
             _callee_.validate();
// Reached only when validate returns without throwing.
return "";        } catch (final Exception ex) {
            LogUtil.e("Exception:", ex);
            // Exceptions from the lookup or cast are serialized here too, not only those thrown by
            // validate.
            return SerializationHelper.serializeThrownException(ex);
        }
    }
    
    
}
