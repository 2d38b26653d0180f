/*
 * Forwards lifecycle subscribe and unsubscribe calls to the callback center's system channel, and
 * leaves the other IapPlugin methods to subclasses.
 */
package galnofen.android.virtualgood.impl.plugin;

import galnofen.android.impl.plugin.BasePlugin;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.virtualgood.impl.plugin.interfaces.IapPlugin;

public abstract class BaseIapPlugin extends BasePlugin implements IapPlugin {

	@Override
	public void unsubcribeLifecycle(ActivityLifecycleCallback callback) {
		// Removal works on the same system channel that subscribeLifecycle adds to, so a callback
		// is taken off where it was registered.
		getCallbackCenter().removeCallbackOnSystemChannel(callback);
	}

	@Override
	public void subscribeLifecycle(ActivityLifecycleCallback callback) {
		getCallbackCenter().addCallbackToSystemChannel(callback);
	}

}
