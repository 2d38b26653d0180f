/*
 * Declares what an in-app purchase plugin adds to Plugin: a lookup of a scheduled executable by
 * executable class, and adding or removing activity lifecycle callbacks.
 */
package galnofen.android.virtualgood.impl.plugin.interfaces;

import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.ScheduledExecutable;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.impl.plugin.interfaces.Plugin;

public interface IapPlugin extends Plugin {

	ScheduledExecutable getScheduledExecutables(Class<? extends Executable> executableClass);

	void subscribeLifecycle(ActivityLifecycleCallback callback);

	void unsubcribeLifecycle(ActivityLifecycleCallback callback);
}
