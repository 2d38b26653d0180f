package galnofen.android;

import galnofen.android.impl.GalnofenInternal;

/**
 * Global listeners: a callback added here receives every result of the callback interfaces it
 * implements that no command-specific callback consumed (the callback center's default channel).
 */
public class Callbacks {

	public static void add(Callback callback) {
		// A global callback stays registered until remove is called with the same instance.
		GalnofenInternal.getInstance().getGalnofenServices().getCallbackCenter().addCallbackToDefaultChannel(callback);
	}

	public static void remove(Callback callback) {
		GalnofenInternal.getInstance().getGalnofenServices().getCallbackCenter().removeCallbackOnDefaultChannel(callback);
	}
}
