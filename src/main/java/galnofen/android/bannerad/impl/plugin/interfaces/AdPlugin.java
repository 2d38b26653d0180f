package galnofen.android.bannerad.impl.plugin.interfaces;

import galnofen.android.bannerad.BannerAdEvent;
import galnofen.android.impl.plugin.interfaces.Plugin;

/**
 * A plugin that loads banner ads; it reports through the event's callback.
 */
public interface AdPlugin extends Plugin {
	void loadAd(BannerAdEvent bannerAdEvent);

	/**
	 * This is asked first, and a plugin that answers true is then given loadAd.
	 */
	boolean isAvailable(BannerAdEvent bannerAdEvent);
}
