package galnofen.android.appupgradenotification;

import android.content.Context;
import android.content.Intent;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.app.AbstractAppStore;

/**
 * A newer version of the app is out: the text to show, and whether this version may no longer be
 * used (critical).
 */
public class AppUpgradeNotification {
	private final String text;
	private final boolean critical;

	public AppUpgradeNotification(String text, boolean critical) {
		this.text = text;
		this.critical = critical;
	}

	public String getText() {
		return text;
	}

	public boolean isCritical() {
		return critical;
	}

	/** Opens the app's page in the app store, where the new version is. */
	public void gotoAppStore(Context context) {
		AbstractAppStore appStore = GalnofenInternal.getInstance().getGalnofenServices().getAppStore();
		// With no app store known, the call does nothing and reports nothing.
		if (appStore != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, appStore.getAppPageUri(context.getPackageName()));
			// NEW_TASK lets a context that is not an Activity, such as the application, start the
			// store page.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
