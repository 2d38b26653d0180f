// Stand-in for the Heyzap SDK's HeyzapAds: start-up, the listener types and the fill switch; ads answer no fill unless setFill(true).
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class HeyzapAds {
    public static final int DISABLE_AUTOMATIC_FETCH = 1;

    static volatile boolean fill;
    static volatile boolean showing;

    private HeyzapAds() {
    }

    /** Test hook: while true, fetches and banner loads get an ad; otherwise they answer no fill. */
    public static void setFill(boolean fill) {
        HeyzapAds.fill = fill;
    }

    public static void start(String publisherId, Activity activity, int flags) {
        if ((flags & DISABLE_AUTOMATIC_FETCH) == 0) {
            InterstitialAd.fetch();
            IncentivizedAd.fetch();
        }
    }

    public static void startTestActivity(Activity activity) {
        // There are no mediated networks here for a test suite to list.
    }

    public static void setThirdPartyVerboseLogging(boolean enabled) {
        // The stand-in writes no log.
    }

    /** True while a full-screen ad is up: the back press is the ad's. */
    public static boolean onBackPressed() {
        return showing;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public enum CreativeSize {
        BANNER_HEIGHT_50, BANNER_HEIGHT_90, BANNER, FULL_BANNER, LARGE_BANNER, MEDIUM_RECTANGLE, LEADERBOARD, WIDE_SKYSCRAPER
    }

    public enum FetchFailureReason {
        NO_FILL
    }

    public static class BannerError {
        private final FetchFailureReason errorCode;
        private final String errorMessage;

        BannerError(FetchFailureReason errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public FetchFailureReason getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public interface OnStatusListener {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }

    public interface OnIncentiveResultListener {
        void onComplete(String tag);

        void onIncomplete(String tag);
    }

    public interface BannerListener {
        void onAdClicked(BannerAdView view);

        void onAdLoaded(BannerAdView view);

        void onAdError(BannerAdView view, BannerError error);
    }
}
