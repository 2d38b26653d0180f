package galnofen.android.bannerad;

import galnofen.android.Callback;
import galnofen.android.GalnofenException;

/**
 * The course of a banner ad: before it loads the app may set its size (onInitBannerAd); then it
 * loads with a view for the app to place, or fails; the ad may be dismissed later.
 */
public interface BannerAdCallback extends Callback {
	/**
	 * This is called on the main thread before any plugin is asked, so a size set here is the size
	 * plugins read.
	 */
	void onInitBannerAd(BannerAdEvent bannerAdEvent);

	void onLoadBannerAd(BannerAdEvent bannerAdEvent, BannerAdResponse bannerAdResponse);

	void onDismissBannerAd(BannerAdEvent bannerAdEvent);

	/**
	 * The module also calls this when no plugin was available, and then the exception is also in
	 * the event's list.
	 */
	void onFailBannerAd(BannerAdEvent bannerAdEvent, GalnofenException exception);
}
