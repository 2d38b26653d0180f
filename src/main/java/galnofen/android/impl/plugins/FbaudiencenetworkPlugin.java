/*
 * Serves banner ads and full-screen takeovers through the com.facebook.ads SDK. loadAd and
 * loadTakeover first apply the test-device setting from envars. Each then builds a private
 * listener object. That object's constructor creates the SDK ad, registers itself as the ad's
 * listener and starts the load. The plugin keeps no reference to these listeners. Results arrive
 * later through the SDK callbacks, which report to the callback carried by the BannerAdEvent or
 * TakeoverRequest. Availability depends on the context being online, and takeovers also require
 * the feature "takeover".
 */
package galnofen.android.impl.plugins;

import android.os.Build;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

import galnofen.android.bannerad.BannerAdEvent;
import galnofen.android.bannerad.BannerAdException;
import galnofen.android.bannerad.BannerAdResponse;
import galnofen.android.bannerad.impl.plugin.interfaces.AdPlugin;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.plugin.BasePlugin;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.ui.Dimension;
import galnofen.android.impl.ui.DimensionComparator;
import galnofen.android.impl.util.Logger;
import galnofen.android.takeover.TakeoverAvailability;
import galnofen.android.takeover.TakeoverException;
import galnofen.android.takeover.TakeoverShowNotCalledException;
import galnofen.android.takeover.impl.TakeoverRequest;
import galnofen.android.takeover.impl.plugin.interfaces.TakeoverPlugin;

import org.json.JSONArray;
import org.json.JSONException;

@Plugin(minimumOSVersion = Build.VERSION_CODES.GINGERBREAD, version = "5.9.4")
public class FbaudiencenetworkPlugin extends BasePlugin implements AdPlugin,
        galnofen.android.impl.plugin.interfaces.Plugin, TakeoverPlugin {

    private final static Logger log = new Logger(FbaudiencenetworkPlugin.class);

    @Override
    public void init() {
    }

    @Override
    public void loadAd(final BannerAdEvent bannerAdEvent) {
        // test
        if (getEnvars().optBoolean("enableTestAds", false)) {
            try {
                AdSettings.addTestDevices(getTestDevices());
            } catch (JSONException e) {
                log.e(e);
            }
        } else {
            AdSettings.clearTestDevices();
        }

        // The constructor starts the SDK load. Success or failure is reported later through
        // bannerAdEvent's callback, or at once if the placement id or size is unusable.
        new FbBannerAdlistener(bannerAdEvent);
    }

    @Override
    public boolean isAvailable(BannerAdEvent bannerAdEvent) {
        // Only connectivity is checked here. Placement id and size problems surface as failure
        // callbacks inside the listener.
        return getGalnofenContext().isOnline();
    }

    @Override
    public void loadTakeover(TakeoverRequest takeoverRequest) {
        // test
        if (getEnvars().optBoolean("enableTestAds", false)) {
            try {
                AdSettings.addTestDevices(getTestDevices());
            } catch (JSONException e) {
                log.e(e);
            }
        } else {
            AdSettings.clearTestDevices();
        }

        // Loading starts in the listener's constructor, using takeoverRequest.getParam() as the
        // placement id.
        new FbInterstitialAdlistener(takeoverRequest);
    }

    @Override
    public boolean isAvailable(TakeoverRequest takeoverRequest) {
        // Requests with any feature other than "takeover" are refused. setDefaultValues fills in
        // "takeover" when no feature was given.
        return takeoverRequest.getFeature().equals("takeover") && getGalnofenContext().isOnline();
    }

    @Override
    public TakeoverRequest setDefaultValues(TakeoverRequest request) {
        if (request.getFeature() == null) {
            request.setFeature("takeover");
        }
        return request;
    }

    @Override
    public TakeoverAvailability getAvailability(TakeoverRequest request) {
        // canDisplay is 1 only when the device is online and the plugin is enabled, otherwise 0.
        int canDisplay = getGalnofenContext().isOnline() && isEnabled() ? 1 : 0;
        return new TakeoverAvailability(canDisplay, false);
    }

    /**
     * Get fit size within given bannerSize
     */
    private Dimension getAdContentSize(BannerAdEvent bannerAdEvent) {

        // AdSize
        Dimension AdSizeBannerFix = new Dimension(320, 50); // Banner_320_50
        // The three SDK sizes are read from AdSize, so their widths and heights come from the SDK
        // rather than from constants here.
        Dimension AdSizeBanner50 = new Dimension(AdSize.BANNER_HEIGHT_50.getWidth(), AdSize.BANNER_HEIGHT_50.getHeight());
        Dimension AdSizeBanner90 = new Dimension(AdSize.BANNER_HEIGHT_90.getWidth(), AdSize.BANNER_HEIGHT_90.getHeight());
        Dimension AdSizeBanner250 = new Dimension(AdSize.RECTANGLE_HEIGHT_250.getWidth(), AdSize.RECTANGLE_HEIGHT_250.getHeight());

        // Comparator
        ArrayList<Dimension> dimensions = new ArrayList<Dimension>();
        dimensions.add(AdSizeBannerFix);
        dimensions.add(AdSizeBanner50);
        dimensions.add(AdSizeBanner90);
        dimensions.add(AdSizeBanner250);
        // The candidates are the fixed 320x50 size plus the three SDK sizes. The returned
        // Dimension is whichever of these getBestFitDimension picks for the event's banner width
        // and height.
        DimensionComparator comparator = new DimensionComparator(dimensions);

        Dimension bannerAdSizeDimension = bannerAdEvent.getBannerSizeDimension();
        return comparator.getBestFitDimension(bannerAdSizeDimension.getWidth(), bannerAdSizeDimension.getHeight());
    }

    public ArrayList<String> getTestDevices() throws JSONException {
        // A missing or non-array "testingDevices" value gives an empty list.
        JSONArray arr = getEnvars().optJSONArray("testingDevices");
        ArrayList<String> list = new ArrayList<String>();
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                try {
                    // Each entry is read on its own, so an entry that getString rejects is logged
                    // and skipped while the rest are still collected.
                    list.add(arr.getString(i));
                } catch (JSONException e) {
                    log.e(e);
                }
            }
        }
        return list;
    }

    /**
     * Bridges one interstitial load to a TakeoverRequest. Each instance owns its own
     * InterstitialAd and serves exactly one request.
     */
    private class FbInterstitialAdlistener implements InterstitialAdListener {
        private InterstitialAd interstitialAd;
        private TakeoverRequest takeoverRequest;

        FbInterstitialAdlistener(TakeoverRequest takeoverRequest) {
            // The request's param is used as the placement id, and nothing checks it before the
            // SDK receives it.
            String adPlacementId = takeoverRequest.getParam();
            this.takeoverRequest = takeoverRequest;
            interstitialAd = new InterstitialAd(getGalnofenContext().getContext(), adPlacementId);
            interstitialAd.setAdListener(this);
            interstitialAd.loadAd();
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // The dismissal is reported before the ad is destroyed. Nulling the field makes a
            // second dismissal skip destroy.
            takeoverRequest.getCallback().onDismissTakeover(takeoverRequest.getTakeoverEvent());
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // The SDK error message goes into the exception. The exception is recorded on the
            // event before onFailTakeover receives the same object.
            TakeoverException takeoverException = ExceptionManager.newException(TakeoverException.class, "Facebook Ad failed : " + error.getErrorMessage());
            takeoverRequest.getTakeoverEvent().addException(takeoverException);

            takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(), takeoverException);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // onLoadTakeover fires before the show decision. When the response disables the
            // built-in view, the caller therefore gets a load callback followed by a
            // TakeoverShowNotCalledException failure.
            takeoverRequest.getCallback().onLoadTakeover(takeoverRequest.getTakeoverEvent(), takeoverRequest.getTakeoverResponse());
            if (takeoverRequest.getTakeoverResponse().isShowBuiltInView()) {
                interstitialAd.show();
            } else {
                TakeoverException takeoverException = ExceptionManager.newException(TakeoverShowNotCalledException.class, "Facebook");
                takeoverRequest.getTakeoverEvent().addException(takeoverException);
                takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(), takeoverException);
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

    /**
     * Bridges one banner load to a BannerAdEvent. It picks the SDK size, owns the AdView and hands
     * that view back on success.
     */
    private class FbBannerAdlistener implements AdListener {

        private BannerAdEvent bannerAdEvent;
        private BannerAdResponse bannerAdResponse;

        private AdView adView;

        FbBannerAdlistener(BannerAdEvent bannerAdEvent) {
            this.bannerAdEvent = bannerAdEvent;
            // The response is created up front and filled with the view in onAdLoaded.
            bannerAdResponse = new BannerAdResponse();
            String adPlacementId = bannerAdEvent.getParam();
            if (adPlacementId != null) {
                // Only the requested height picks the SDK size, and the width is ignored. For
                // example, 100 gives BANNER_HEIGHT_90, 60 gives BANNER_HEIGHT_50, and 40 fails
                // with no AdView created.
                int bannerAdSizeHeight = bannerAdEvent.getBannerSizeDimension().getHeight();
                AdSize fbAdSize = null;
                if (bannerAdSizeHeight >= 250) {
                    fbAdSize = AdSize.RECTANGLE_HEIGHT_250;
                } else if (bannerAdSizeHeight >= 90) {
                    fbAdSize = AdSize.BANNER_HEIGHT_90;
                } else if (bannerAdSizeHeight >=50) {
                    fbAdSize = AdSize.BANNER_HEIGHT_50;
                } else {
                    bannerAdEvent.getCallback().onFailBannerAd(bannerAdEvent,
                            ExceptionManager.newException(BannerAdException.class,"Facebook Ad : No best fit dimension found"));
                }
                // fbAdSize stays null only after the failure callback above, so no load is started
                // in that case.
                if (fbAdSize != null) {
                    adView = new AdView(getGalnofenContext().getContext(), adPlacementId, fbAdSize);
                    adView.setAdListener(this);
                    adView.loadAd();
                }
            } else {
                // Without a placement id the failure is reported from inside the constructor, so
                // it reaches the callback before loadAd returns.
                bannerAdEvent.getCallback().onFailBannerAd(bannerAdEvent,
                        ExceptionManager.newException(BannerAdException.class,"Facebook Ad : No placement ID provided"));
            }
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // Check the error to determine the course of action (1001 = no fill).
            if (error.getErrorCode() == 1001) {
                // The no-fill case gets a fixed message. Every other code passes the SDK's own
                // message through.
                bannerAdEvent.getCallback().onFailBannerAd(bannerAdEvent,
                        ExceptionManager.newException(BannerAdException.class,"Facebook Ad : No Ad can be shown"));
            } else {
                bannerAdEvent.getCallback().onFailBannerAd(bannerAdEvent,
                        ExceptionManager.newException(BannerAdException.class,"Facebook Ad : " + error.getErrorMessage()));
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // The loaded AdView is placed in the response prepared in the constructor, and then
            // the callback receives it.
            bannerAdResponse.setBannerAdView(adView);
            bannerAdEvent.getCallback().onLoadBannerAd(bannerAdEvent, bannerAdResponse);
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

}
