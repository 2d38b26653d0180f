package galnofen.android.impl.plugin.callbacks;

import galnofen.android.Callback;

/**
 * Told on the system channel when envars are first loaded and whenever they are updated.
 */
public interface EnvarsLifecycleCallback extends Callback {
	/**
	 * Envars fire this once, for the first envars they hold, whether bundled or updated.
	 */
	void onEnvarsLoad();

	void onEnvarsUpdate();
}
