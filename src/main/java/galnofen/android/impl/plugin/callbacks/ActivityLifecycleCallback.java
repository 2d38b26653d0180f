package galnofen.android.impl.plugin.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import galnofen.android.Callback;

/**
 * The app's activity lifecycle, told on the system channel.
 */
public interface ActivityLifecycleCallback extends Callback {
	/**
	 * savedInstanceState is null when the activity is created fresh.
	 */
	void onCreate(Activity activity, Bundle savedInstanceState);

	void onStart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onRestart(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	/**
	 * This is the one call here that is not passed the activity.
	 */
	void onSaveInstanceState(Bundle outState);

	/** True when the listener consumed the back key. */
	boolean onBackPressed(Activity activity);
}
