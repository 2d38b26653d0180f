/*
 * Holds one catalogue entry parsed from JSON and can start it. launch prefers the installed
 * package's launch intent and falls back to viewing appUrl.
 */
package galnofen.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

/**
 * An app of the backend's catalogue: {appId, name, packageName, appUrl, imageUrl, appStoreId}.
 */
public class App {
	private final String appId;
	private final String name;
	private final String packageName;
	private final Uri appUrl;
	private final Uri imageUrl;
	private final String appStoreId;

	public App(JSONObject json) {
		// optString with a null fallback keeps an absent field null instead of empty. The two URLs
		// are parsed only when their key is present.
		appId = json.optString("appId", null);
		name = json.optString("name", null);
		packageName = json.optString("packageName", null);
		appUrl = json.has("appUrl") ? Uri.parse(json.optString("appUrl")) : null;
		imageUrl = json.has("imageUrl") ? Uri.parse(json.optString("imageUrl")) : null;
		appStoreId = json.optString("appStoreId", null);
	}

	public String getAppId() {
		return appId;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public Uri getAppUrl() {
		return appUrl;
	}

	public Uri getImageUrl() {
		return imageUrl;
	}

	public String getAppStoreId() {
		return appStoreId;
	}

	/** Opens the app when it is installed, else its URL. */
	public void launch(Context context) {
		// For example, with packageName null and appUrl set, appUrl is opened with ACTION_VIEW;
		// with both null, nothing starts. NEW_TASK lets a context that is not an activity start
		// it.
		Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null && appUrl != null) {
			intent = new Intent(Intent.ACTION_VIEW, appUrl);
		}
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
