package galnofen.android.impl;

import galnofen.android.Callback;

/**
 * Told on the system channel when one of the user's privacy preferences changed.
 */
public interface OptOutChangeCallback extends Callback {
	void onOptOutChange();
}
