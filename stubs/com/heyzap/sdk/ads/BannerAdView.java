// Stand-in for the Heyzap SDK's BannerAdView: a plain view whose load answers no fill unless HeyzapAds.setFill(true).
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.view.View;

public class BannerAdView extends View {
    private final BannerOptions bannerOptions = new BannerOptions();
    private volatile HeyzapAds.BannerListener bannerListener;
    private volatile boolean destroyed;

    public BannerAdView(Activity activity) {
        this(activity, FullScreenAd.DEFAULT_TAG);
    }

    public BannerAdView(Activity activity, String tag) {
        super(activity);
    }

    public void setBannerListener(HeyzapAds.BannerListener listener) {
        bannerListener = listener;
    }

    public BannerOptions getBannerOptions() {
        return bannerOptions;
    }

    /**
     * Unlike Heyzap, no ad is requested from the network: the fill switch read at call time picks
     * onAdLoaded or a NO_FILL error.
     */
    public void load() {
        final boolean fill = HeyzapAds.fill;
        HeyzapAds.post(() -> {
            HeyzapAds.BannerListener listener = bannerListener;
            if (destroyed || listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded(this);
            } else {
                listener.onAdError(this, new HeyzapAds.BannerError(HeyzapAds.FetchFailureReason.NO_FILL, "No ad to show"));
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
