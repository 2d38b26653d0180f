package galnofen.android.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;

/**
 * Follows the app's activities through the Application's lifecycle callbacks: keeps the current
 * one and passes each event to the ActivityLifecycleCallbacks of the system channel (late ones
 * last).
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

	private final CallbackCenter callbackCenter;
	/**
	 * The reference is weak so this handler does not keep a destroyed activity alive. The
	 * reference itself is never null; only its target may be.
	 */
	private WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

	/** A context that is an Activity (the one booting the SDK) becomes the current activity. */
	public ActivityLifecycleHandler(Context context, CallbackCenter callbackCenter) {
		this.callbackCenter = callbackCenter;
		if (context instanceof Activity) {
			currentActivity = new WeakReference<Activity>((Activity) context);
		}
		((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
	}

	public Activity getCurrentActivity() {
		return currentActivity.get();
	}

	private ActivityLifecycleCallback listeners() {
		// Listeners are looked up for each event, so ones added later are included.
		return callbackCenter.getCallback(ActivityLifecycleCallback.class,
				callbackCenter.getChannelManager().getSystemChannel());
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		currentActivity = new WeakReference<Activity>(activity);
		listeners().onCreate(activity, savedInstanceState);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		listeners().onStart(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Resuming also makes the activity current, which covers returning to an activity created
		// earlier.
		currentActivity = new WeakReference<Activity>(activity);
		listeners().onResume(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		listeners().onPause(activity);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		listeners().onStop(activity);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		// Only the bundle is passed on, so listeners do not learn which activity is saving.
		listeners().onSaveInstanceState(outState);
	}

	/** The framework has no lifecycle callback for results: the activity hands them on here. */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		listeners().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// The current activity is cleared only when it is the one destroyed; destroying a
		// background activity keeps it.
		if (currentActivity.get() == activity) {
			currentActivity = new WeakReference<Activity>(null);
		}
		listeners().onDestroy(activity);
	}
}
