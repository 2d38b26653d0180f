package galnofen.android.appupgradenotification;

import galnofen.android.Callback;

/**
 * Told (as a global callback) when the backend reports a newer version of the app. A notice that
 * arrives before any listener is kept for the first one.
 */
public interface ReceiveAppUpgradeNotificationCallback extends Callback {
	/**
	 * Call gotoAppStore on the notification to open the store page.
	 */
	void onReceiveAppUpgradeNotification(AppUpgradeNotification notification);
}
