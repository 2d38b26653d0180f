package galnofen.bridge.appstate;

import galnofen.android.CallbackContext;
import galnofen.android.appstate.RestoreAppStateCallback;
import galnofen.android.appstate.RestoreAppStateCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * A proxy to the object:{@link RestoreAppStateCommand}.
 */ 
public class RestoreAppStateCommandBridge {
      /**
     * The bridge function to virtual method:getKeyspace.
     * @param objectID ID of the callee instance.
     * @return The keyspace, or null on failure.
     */
    public static String getKeyspace___String(long objectID) {

         // Every failure in this method, including a missing or wrongly typed object for the ID,
         // is caught below and turned into a null return, so callers cannot tell a failed call
         // from a null keyspace.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            RestoreAppStateCommand calleeObj = (RestoreAppStateCommand) ObjectManager.getObject(objectID);

            // Java assertions are off unless enabled, so a missing object usually shows up as a
            // NullPointerException at the next call and is handled by the catch block.
            assert calleeObj != null;

            // Now we call the method that will be proxied.
            String result = calleeObj.getKeyspace();
            return result;

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              // Null is the only failure signal the other side receives; the exception itself
              // stays in the log.
              return null;
         }
    }

      /**
     * The bridge function to virtual method:setCallback.
     * @param objectID ID of the callee instance.
     * @param callback ID of the callback to deserialize.
     * @return The serialized command, or null on failure.
     */
    public static String setCallback___RestoreAppStateCommand_RestoreAppStateCallback(long objectID, int callback) {

         // The callback arrives as an integer handle and is turned back into a proxy before the
         // callee is looked up, so a bad handle fails here before the command is touched.
         try {
            // Deserialize the passed-in values into local variables.
            RestoreAppStateCallbackProxy _callback = SerializationHelper.deserialize(callback, new TypeToken<RestoreAppStateCallbackProxy>(){});

            // Retrieves the object that is the hidden "this" (it will be language specific).
            RestoreAppStateCommand calleeObj = (RestoreAppStateCommand) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            RestoreAppStateCommand result = calleeObj.setCallback(_callback);
            // The command returned by the setter is serialized to a string so the other side can
            // keep chaining calls on it.
            return SerializationHelper.serialize(result, String.class);

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

      /**
     * The bridge function to virtual method:getCallback.
     * @param objectID ID of the callee instance.
     * @return The serialized callback, or 0 on failure.
     */
    public static int getCallback___RestoreAppStateCallback(long objectID) {

         // The callback crosses the bridge as an integer handle rather than as an object.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            RestoreAppStateCommand calleeObj = (RestoreAppStateCommand) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            RestoreAppStateCallback result = calleeObj.getCallback();
            // Zero is also the failure value below, so a callback that serializes to zero cannot
            // be told apart from a failed lookup.
            return SerializationHelper.serialize(result, int.class).intValue();

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return 0;
         }
    }

      /**
     * The bridge function to virtual method:setInvokeAllCallbacks.
     * @param objectID ID of the callee instance.
     * @param invokeAllCallbacks Whether all callbacks should be invoked.
     * @return The serialized command, or null on failure.
     */
    public static String setInvokeAllCallbacks___RestoreAppStateCommand_boolean(long objectID, boolean invokeAllCallbacks) {

         try {
            // A primitive boolean needs no deserialization; it is only copied into the local that
            // the generated pattern passes on.
            boolean _invokeAllCallbacks = invokeAllCallbacks;

            // Retrieves the object that is the hidden "this" (it will be language specific).
            RestoreAppStateCommand calleeObj = (RestoreAppStateCommand) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            RestoreAppStateCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
            return SerializationHelper.serialize(result, String.class);

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

      /**
     * The bridge function to virtual method:isInvokeAllCallbacks.
     * @param objectID ID of the callee instance.
     * @return Whether all callbacks are invoked, or false on failure.
     */
    public static boolean isInvokeAllCallbacks___boolean(long objectID) {

         // False doubles as the failure value, so a lookup failure reads the same as a command
         // that does not invoke all callbacks.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            RestoreAppStateCommand calleeObj = (RestoreAppStateCommand) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            boolean result = calleeObj.isInvokeAllCallbacks();
            return result;

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return false;
         }
    }

      /**
     * The bridge function to virtual method:execute.
     * @param objectID ID of the callee instance.
     */
    public static void execute___Void(long objectID) {

         // Execution errors are logged and dropped here; a void bridge call gives its caller no
         // sign that execute failed.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            RestoreAppStateCommand calleeObj = (RestoreAppStateCommand) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            calleeObj.execute();
             return ;

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return ;
         }
    }

      /**
     * The bridge function to virtual method:setCallbackContext.
     * @param objectID ID of the callee instance.
     * @param callbackContext The serialized callback context.
     * @return The serialized command, or null on failure.
     */
    public static String setCallbackContext___RestoreAppStateCommand_CallbackContext(long objectID, String callbackContext) {

         // The context comes in as text and must deserialize before the callee is looked up; bad
         // text ends in the catch block with a null return.
         try {
            // Deserialize the passed-in values into local variables.
            CallbackContext _callbackContext = SerializationHelper.deserialize(callbackContext, new TypeToken<CallbackContext>(){});

            // Retrieves the object that is the hidden "this" (it will be language specific).
            RestoreAppStateCommand calleeObj = (RestoreAppStateCommand) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            RestoreAppStateCommand result = calleeObj.setCallbackContext(_callbackContext);
            return SerializationHelper.serialize(result, String.class);

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

      /**
     * The bridge function to virtual method:getCallbackContext.
     * @param objectID ID of the callee instance.
     * @return The serialized callback context, or null on failure.
     */
    public static String getCallbackContext___CallbackContext(long objectID) {

         // A command with no context and a failed call both come back as null, as far as this
         // method shows.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            RestoreAppStateCommand calleeObj = (RestoreAppStateCommand) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            CallbackContext result = calleeObj.getCallbackContext();
            return SerializationHelper.serialize(result, String.class);

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

      /**
     * The bridge function to virtual method:validate.
     * @param objectID ID of the callee instance.
     * @return An empty string on success, otherwise the serialized exception.
     */
    public static String validate___void(long objectID) {

         // Unlike the other bridge methods, this one returns the thrown exception in serialized
         // form instead of a fixed failure value, so the caller can read why validation failed.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            RestoreAppStateCommand calleeObj = (RestoreAppStateCommand) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            calleeObj.validate();
            // The empty string is the success marker; callers must treat any other value as a
            // serialized exception.
            return "";

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

            return SerializationHelper.serializeThrownException(_e);
         }
    }

}
