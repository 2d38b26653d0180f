package galnofen.bridge.appstate;

import java.util.Date;

import galnofen.android.appstate.ResolveAppStateVersionConflictCommand;
import galnofen.android.appstate.VersionConflict;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * A proxy to the object:{@link VersionConflict}.
 */ 
public class VersionConflictBridge {
      /**
     * The bridge function to virtual method:getDeviceName.
     * @param objectID ID of the callee instance.
     * @return The device name, or null on failure.
     */
    public static String getDeviceName___String(long objectID) {

         // Lookup or call failures are logged and give null, the same value as a conflict with no
         // device name.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            VersionConflict calleeObj = (VersionConflict) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            String result = calleeObj.getDeviceName();
            return result;

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

      /**
     * The bridge function to virtual method:getLastModified.
     * @param objectID ID of the callee instance.
     * @return The serialized last modified date, or 0 on failure.
     */
    public static long getLastModified___Date(long objectID) {

         // The date crosses the bridge as a long; 0L is also the failure value, so a failure and a
         // date that serializes to 0 look the same.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            VersionConflict calleeObj = (VersionConflict) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            Date result = calleeObj.getLastModified();
            return SerializationHelper.serialize(result, long.class).longValue();

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return 0L;
         }
    }

      /**
     * The bridge function to virtual method:hasData.
     * @param objectID ID of the callee instance.
     * @return Whether the conflict has data, or false on failure.
     */
    public static boolean hasData___boolean(long objectID) {

         // False is returned both for a conflict without data and for any failure.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            VersionConflict calleeObj = (VersionConflict) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            boolean result = calleeObj.hasData();
            return result;

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return false;
         }
    }

      /**
     * The bridge function to virtual method:getData.
     * @param objectID ID of the callee instance.
     * @return The serialized data, or null on failure.
     */
    public static String getData___JSONObject(long objectID) {

         // The JSON data is sent as a string; null covers both missing data and failure.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            VersionConflict calleeObj = (VersionConflict) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            JSONObject result = calleeObj.getData();
            return SerializationHelper.serialize(result, String.class);

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

      /**
     * The bridge function to virtual method:resolve.
     * @param objectID ID of the callee instance.
     * @param strategy The serialized resolution strategy.
     * @return The serialized resolve command, or null on failure.
     */
    public static String resolve___ResolveAppStateVersionConflictCommand_VersionConflict_ResolutionStrategy(long objectID, int strategy) {

         // The strategy comes in as an integer and is turned back into the enum first, so a value
         // that cannot be mapped ends in the catch block and gives null.
         try {
            // Deserialize the passed-in values into local variables.
            VersionConflict.ResolutionStrategy _strategy = SerializationHelper.deserialize(strategy, new TypeToken<VersionConflict.ResolutionStrategy>(){});

            // Retrieves the object that is the hidden "this" (it will be language specific).
            VersionConflict calleeObj = (VersionConflict) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            ResolveAppStateVersionConflictCommand result = calleeObj.resolve(_strategy);
            // The resolve command is serialized to a string so the other side can configure and
            // run it.
            return SerializationHelper.serialize(result, String.class);

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

}
