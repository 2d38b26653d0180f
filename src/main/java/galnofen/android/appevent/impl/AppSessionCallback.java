package galnofen.android.appevent.impl;

import galnofen.android.Callback;

/**
 * Told when a new session of the app starts (analytics plugins, on the system channel).
 */
public interface AppSessionCallback extends Callback {
	/**
	 * Takes no arguments, so listeners learn only that a new session began.
	 */
	void onNewSessionStart();
}
