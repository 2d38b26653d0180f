package galnofen.android.takeover;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.takeover.impl.TakeoverModule;

/**
 * Takeovers start by themselves when the app reports an event that the envars tie to them
 * (section "takeovers"); the app follows them through a global TakeoverCallback
 * (Callbacks.add).
 */
public class Takeovers {

	/** How many takeovers the event could show now, asked of the plugins that would show them. */
	public static TakeoverAvailability checkAvailability(String event) throws GalnofenException {
		// Throws before the module is reached when the SDK is not ready or not authorized.
		GalnofenUtil.assertGalnofenReadyAndAuthorized();
		// Only counts; no takeover starts. An event with no envars entry gives a count of 0.
		return GalnofenInternal.getInstance().getModule(TakeoverModule.class).checkAvailability(event);
	}
}
