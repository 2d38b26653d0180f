/*
 * A static facade over the AbstractAppStore held by Galnofen's services. Each call looks the store
 * up afresh and, when there is none, returns null or false or does nothing.
 */
package galnofen.android;

import android.app.Activity;
import android.content.Context;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.app.AbstractAppStore;

/**
 * The app store the app sells through (known once Galnofen is booted).
 */
public class AppStore {

	/**
	 * Looked up on each call rather than cached, so a store that is set after this class is first
	 * used is still seen.
	 */
	private static AbstractAppStore current() {
		return GalnofenInternal.getInstance().getGalnofenServices().getAppStore();
	}

	public static String getAppStoreId() {
		AbstractAppStore appStore = current();
		return appStore == null ? null : appStore.getAppStoreId();
	}

	public static String getName() {
		AbstractAppStore appStore = current();
		return appStore == null ? null : appStore.getName();
	}

	public static boolean supportsLoginLogout() {
		AbstractAppStore appStore = current();
		// With no store, login and logout are reported as unsupported.
		return appStore != null && appStore.supportsLoginLogout();
	}

	public static void login(Activity activity) {
		AbstractAppStore appStore = current();
		if (appStore != null) {
			appStore.login(activity);
		}
	}

	public static void logout(Activity activity) {
		AbstractAppStore appStore = current();
		if (appStore != null) {
			appStore.logout(activity);
		}
	}

	/** Opens the app when it is installed, else its page in the store. */
	public static void launchApp(App app, Context context) {
		AbstractAppStore appStore = current();
		if (appStore != null) {
			appStore.launchApp(app, context);
		}
	}
}
