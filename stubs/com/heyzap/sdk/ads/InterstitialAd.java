// Stand-in for the Heyzap SDK's InterstitialAd: fetches answer no fill unless HeyzapAds.setFill(true).
package com.heyzap.sdk.ads;

import android.app.Activity;

public final class InterstitialAd {
    private static final FullScreenAd ads = new FullScreenAd();

    private InterstitialAd() {
    }

    public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
        ads.statusListener = listener;
    }

    public static void fetch() {
        ads.fetch(FullScreenAd.DEFAULT_TAG);
    }

    public static void fetch(String tag) {
        ads.fetch(tag);
    }

    public static boolean isAvailable() {
        return ads.isAvailable(FullScreenAd.DEFAULT_TAG);
    }

    public static boolean isAvailable(String tag) {
        return ads.isAvailable(tag);
    }

    public static void display(Activity activity) {
        ads.display(activity, FullScreenAd.DEFAULT_TAG);
    }

    public static void display(Activity activity, String tag) {
        ads.display(activity, tag);
    }
}
