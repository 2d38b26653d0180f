package galnofen.android.takeover.impl.plugin.interfaces;

import galnofen.android.impl.plugin.interfaces.Plugin;
import galnofen.android.takeover.TakeoverAvailability;
import galnofen.android.takeover.impl.TakeoverRequest;

/**
 * A plugin that shows takeovers (full-screen ads, offer walls, web pages). The SDK fills the
 * request's defaults, asks isAvailable, then loadTakeover; the plugin reports through the
 * request's callback.
 */
public interface TakeoverPlugin extends Plugin {
	/**
	 * The module goes on with the request returned; a plugin may fill a missing feature here.
	 */
	TakeoverRequest setDefaultValues(TakeoverRequest takeoverRequest);

	/**
	 * Asked only by checkAvailability, with a request that has no app callback.
	 */
	TakeoverAvailability getAvailability(TakeoverRequest takeoverRequest);

	boolean isAvailable(TakeoverRequest takeoverRequest);

	void loadTakeover(TakeoverRequest takeoverRequest);
}
