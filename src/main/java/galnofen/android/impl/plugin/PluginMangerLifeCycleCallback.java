package galnofen.android.impl.plugin;

import galnofen.android.Callback;

/**
 * Told on the system channel each time the plugin manager has (re)loaded its plugins.
 */
public interface PluginMangerLifeCycleCallback extends Callback {
	/**
	 * This fires after every load, not only the first, so handlers should cope with being called
	 * again.
	 */
	void onPluginManagerUpdate();
}
