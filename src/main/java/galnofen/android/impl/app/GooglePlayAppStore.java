/*
 * Google Play's store entry: fixed identifiers, with app pages opened through the market URI
 * scheme.
 */
package galnofen.android.impl.app;

import android.net.Uri;

/**
 * Google Play, selling through the "googleiap" plugin.
 */
public class GooglePlayAppStore extends AbstractAppStore {

	@Override
	public String getAppStoreId() {
		return "googleplay";
	}

	@Override
	public String getName() {
		return "Google Play";
	}

	@Override
	public String getIapPluginName() {
		return "googleiap";
	}

	@Override
	public Uri getAppPageUri(String packageName) {
		// The package name is appended as it is, without encoding.
		return Uri.parse("market://details?id=" + packageName);
	}
}
