package galnofen.android.impl.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import galnofen.android.App;

/**
 * The app store the app was installed from, and the IAP plugin that sells through it.
 */
public abstract class AbstractAppStore {

	public abstract String getAppStoreId();

	public abstract String getName();

	public abstract String getIapPluginName();

	/** The page of the app of that package in this store. */
	public abstract Uri getAppPageUri(String packageName);

	/** Stores without a user login of their own keep the defaults. */
	public boolean supportsLoginLogout() {
		return false;
	}

	public void login(Activity activity) {
	}

	public void logout(Activity activity) {
	}

	/** Opens the app when it is installed, else its page in this store. */
	public void launchApp(App app, Context context) {
		// getLaunchIntentForPackage gives null when the package is not installed or has no
		// launcher entry.
		Intent intent = app.getPackageName() == null ? null
				: context.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (intent == null) {
			if (app.getPackageName() == null) {
				// Without a package name there is no store page either, so nothing is started.
				return;
			}
			intent = new Intent(Intent.ACTION_VIEW, getAppPageUri(app.getPackageName()));
		}
		// Needed because the context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
