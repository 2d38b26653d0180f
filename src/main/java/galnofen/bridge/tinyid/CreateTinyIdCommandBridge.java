/*
 * Exposes a CreateTinyIdCommand to foreign code as static functions keyed by an object id. Each
 * function looks up the command in ObjectManager and calls one of its methods. Arguments and
 * results pass through SerializationHelper: commands become strings, the callback becomes an int,
 * and booleans pass through as they are. Setters return the serialized command that the setter
 * returned, so the caller can keep chaining on it. Every function catches and logs exceptions and
 * returns its default value; only validate___void passes the exception back.
 */
package galnofen.bridge.tinyid;

public class CreateTinyIdCommandBridge {

    /**
     * The int callback handle is deserialized into a CreateTinyIdCallbackProxy before the lookup,
     * and that proxy is what later forwards onCreateTinyId across the bridge.
     */
    public static java.lang.String setCallback___CreateTinyIdCommand_CreateTinyIdCallback(long objectID, int callback) {
        java.lang.String _return = null;

        try {
            galnofen.bridge.tinyid.CreateTinyIdCallbackProxy _callback = galnofen.bridgehelper.SerializationHelper.deserialize(callback, new com.google.gson.reflect.TypeToken<galnofen.bridge.tinyid.CreateTinyIdCallbackProxy>() {
        });
            galnofen.android.tinyid.CreateTinyIdCommand calleeObj = (galnofen.android.tinyid.CreateTinyIdCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
            // The assert runs only when the JVM has assertions enabled. Otherwise a null lookup
            // makes the next call throw NullPointerException, which the catch logs, and _return
            // stays null.
            assert (calleeObj != null);

            galnofen.android.tinyid.CreateTinyIdCommand result = calleeObj.setCallback(_callback);
            _return = galnofen.bridgehelper.SerializationHelper.serialize(result, java.lang.String.class);

        } catch (Exception _e_) {
            galnofen.bridgehelper.LogUtil.e("Exception:", _e_);
        }
        return _return;
    }

    /**
     * Returns the current callback converted to an int handle. A result of 0 also covers any
     * failed lookup or conversion.
     */
    public static int getCallback___CreateTinyIdCallback(long objectID) {
        int _return = 0;

        try {
            galnofen.android.tinyid.CreateTinyIdCommand calleeObj = (galnofen.android.tinyid.CreateTinyIdCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
            assert (calleeObj != null);

            galnofen.android.tinyid.CreateTinyIdCallback result = calleeObj.getCallback();
            _return = galnofen.bridgehelper.SerializationHelper.serialize(result, int.class);

        } catch (Exception _e_) {
            galnofen.bridgehelper.LogUtil.e("Exception:", _e_);
        }
        return _return;
    }

    public static java.lang.String setInvokeAllCallbacks___CreateTinyIdCommand_boolean(long objectID, boolean invokeAllCallbacks) {
        java.lang.String _return = null;

        boolean _invokeAllCallbacks = invokeAllCallbacks;

        try {
            galnofen.android.tinyid.CreateTinyIdCommand calleeObj = (galnofen.android.tinyid.CreateTinyIdCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
            assert (calleeObj != null);

            galnofen.android.tinyid.CreateTinyIdCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            _return = galnofen.bridgehelper.SerializationHelper.serialize(result, java.lang.String.class);

        } catch (Exception _e_) {
            galnofen.bridgehelper.LogUtil.e("Exception:", _e_);
        }
        return _return;
    }

    /**
     * Returns false both when the flag is off and when anything throws.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {
        boolean _return = false;

        try {
            galnofen.android.tinyid.CreateTinyIdCommand calleeObj = (galnofen.android.tinyid.CreateTinyIdCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
            assert (calleeObj != null);

            _return = calleeObj.isInvokeAllCallbacks();

        } catch (Exception _e_) {
            galnofen.bridgehelper.LogUtil.e("Exception:", _e_);
        }
        return _return;
    }

    /**
     * Returns nothing, so an exception from execute shows up only in the log.
     */
    public static void execute___Void(long objectID) {
        try {
            galnofen.android.tinyid.CreateTinyIdCommand calleeObj = (galnofen.android.tinyid.CreateTinyIdCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
            assert (calleeObj != null);

            calleeObj.execute();

        } catch (Exception _e_) {
            galnofen.bridgehelper.LogUtil.e("Exception:", _e_);
        }
    }

    /**
     * The context arrives as a string and is deserialized into a CallbackContext before the
     * command is looked up. If parsing fails, the setter is skipped and null is returned.
     */
    public static java.lang.String setCallbackContext___CreateTinyIdCommand_CallbackContext(long objectID, java.lang.String callbackContext) {
        java.lang.String _return = null;

        try {
            galnofen.android.CallbackContext _callbackContext = galnofen.bridgehelper.SerializationHelper.deserialize(callbackContext, new com.google.gson.reflect.TypeToken<galnofen.android.CallbackContext>() {
        });
            galnofen.android.tinyid.CreateTinyIdCommand calleeObj = (galnofen.android.tinyid.CreateTinyIdCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
            assert (calleeObj != null);

            galnofen.android.tinyid.CreateTinyIdCommand result = calleeObj.setCallbackContext(_callbackContext);
            _return = galnofen.bridgehelper.SerializationHelper.serialize(result, java.lang.String.class);

        } catch (Exception _e_) {
            galnofen.bridgehelper.LogUtil.e("Exception:", _e_);
        }
        return _return;
    }

    public static java.lang.String getCallbackContext___CallbackContext(long objectID) {
        java.lang.String _return = null;

        try {
            galnofen.android.tinyid.CreateTinyIdCommand calleeObj = (galnofen.android.tinyid.CreateTinyIdCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
            assert (calleeObj != null);

            galnofen.android.CallbackContext result = calleeObj.getCallbackContext();
            _return = galnofen.bridgehelper.SerializationHelper.serialize(result, java.lang.String.class);

        } catch (Exception _e_) {
            galnofen.bridgehelper.LogUtil.e("Exception:", _e_);
        }
        return _return;
    }

    /**
     * Unlike the other functions, this one hands a thrown exception back. _return keeps its
     * initial value when validate succeeds and becomes the serialized exception when it throws, so
     * the caller checks the result instead of the log.
     */
    public static java.lang.String validate___void(long objectID) {
        java.lang.String _return = "";

        try {
            galnofen.android.tinyid.CreateTinyIdCommand calleeObj = (galnofen.android.tinyid.CreateTinyIdCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
            assert (calleeObj != null);

            calleeObj.validate();

        } catch (Exception _e_) {
            galnofen.bridgehelper.LogUtil.e("Exception:", _e_);
            _return = galnofen.bridgehelper.SerializationHelper.serializeThrownException(_e_);
        }
        return _return;
    }


}
