package galnofen.bridge.appupgradenotification;

import android.content.Context;

import galnofen.android.appupgradenotification.AppUpgradeNotification;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;

/**
 * A proxy to the object:{@link AppUpgradeNotification}.
 */ 
public class AppUpgradeNotificationBridge {
      /**
     * The bridge function to virtual method:getText.
     * @param objectID ID of the callee instance.
     * @return The notification text, or null on failure.
     */
    public static String getText___String(long objectID) {

         // Failures are logged and give null, the same value as a notification without text.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            AppUpgradeNotification calleeObj = (AppUpgradeNotification) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            String result = calleeObj.getText();
            return result;

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

      /**
     * The bridge function to virtual method:isCritical.
     * @param objectID ID of the callee instance.
     * @return Whether the upgrade is critical, or false on failure.
     */
    public static boolean isCritical___boolean(long objectID) {

         // False is returned on failure, so a failed call reads the same as a non-critical
         // upgrade.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            AppUpgradeNotification calleeObj = (AppUpgradeNotification) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            boolean result = calleeObj.isCritical();
            return result;

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return false;
         }
    }

      /**
     * The bridge function to virtual method:gotoAppStore.
     * @param objectID ID of the callee instance.
     */
    public static void gotoAppStore___void(long objectID) {

         // The current activity from the bridge is used as the context; it is fetched before the
         // object lookup, and any error on either step is only logged.
         try {

            // Uses the current activity as the context.
            Context _context = Bridge.getActivity();

            // Retrieves the object that is the hidden "this" (it will be language specific).
            AppUpgradeNotification calleeObj = (AppUpgradeNotification) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            calleeObj.gotoAppStore(_context);
             return ;

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return ;
         }
    }

}
