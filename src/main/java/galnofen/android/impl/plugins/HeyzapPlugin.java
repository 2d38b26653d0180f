/*
 * Connects the Heyzap ads SDK to the plugin framework: it starts the SDK once using configuration
 * values, prefetches interstitial and incentivized ads, shows them as full-screen takeovers, and
 * loads banners on request. A takeover starts in loadTakeover. That method claims a single shared
 * slot, asks the request's callback to approve showing, then displays the ad. The SDK later
 * reports hide, show failure and reward events back to this object, which releases the slot and
 * notifies the same callback. Because setup turns automatic fetching off, each hide or show
 * failure starts a new prefetch. Banners are handled one at a time by an inner listener object,
 * which the plugin replaces or destroys.
 */
package galnofen.android.impl.plugins;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.HeyzapAds.BannerError;
import com.heyzap.sdk.ads.HeyzapAds.BannerListener;
import com.heyzap.sdk.ads.HeyzapAds.CreativeSize;
import com.heyzap.sdk.ads.HeyzapAds.OnIncentiveResultListener;
import com.heyzap.sdk.ads.HeyzapAds.OnStatusListener;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import galnofen.android.bannerad.BannerAdEvent;
import galnofen.android.bannerad.BannerAdException;
import galnofen.android.bannerad.BannerAdResponse;
import galnofen.android.bannerad.impl.plugin.interfaces.AdPlugin;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.HeyzapFeature;
import galnofen.android.impl.plugin.BasePlugin;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.plugin.callbacks.LateActivityLifecycleCallback;
import galnofen.android.impl.ui.Dimension;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;
import galnofen.android.takeover.TakeoverAvailability;
import galnofen.android.takeover.TakeoverException;
import galnofen.android.takeover.TakeoverFeatureNotSupportedException;
import galnofen.android.takeover.TakeoverShowNotCalledException;
import galnofen.android.takeover.impl.TakeoverRequest;
import galnofen.android.takeover.impl.plugin.interfaces.TakeoverPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance serves both the takeover and banner interfaces, and registers itself as the
 * SDK's status and incentive listener during setup.
 */
@Plugin(
    version = "5.9.4",
    minimumOSVersion = Build.VERSION_CODES.HONEYCOMB,
    preload = true
)
public class HeyzapPlugin extends BasePlugin implements OnIncentiveResultListener, OnStatusListener, AdPlugin, ActivityLifecycleCallback, EnvarsLifecycleCallback, LateActivityLifecycleCallback, galnofen.android.impl.plugin.interfaces.Plugin, TakeoverPlugin {

    public static Logger logger = new Logger(HeyzapPlugin.class);

    /**
     * Configuration key; when it is absent, the default placements are still prefetched.
     */
    private static String CACHE_KEY = "cache";

    private static String APPID_KEY = "appId";
    private static String SHOW_TEST_SUITE_KEY = "showTestSuite";
    private static String USE_CLIENTSIDE_CALLBACKS_KEY = "useClientSideCallbacks";

    /**
     * Holds the one takeover currently loading or showing, or null. Loading claims it with
     * compareAndSet, and hide or show failure releases it.
     */
    private AtomicReference<TakeoverRequest> takeover = new AtomicReference<TakeoverRequest>();
    /**
     * Set only after a full setup, so that later activities and takeover loads skip starting the
     * SDK again.
     */
    private AtomicBoolean setupDone = new AtomicBoolean(false);
    /**
     * Only the most recent banner is kept; loadAd and onDestroy destroy the previous one.
     */
    private HeyzapBannerProxy bannerProxy = null;

    public HeyzapPlugin() {
    }

    @Override
    public void init() {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        // The SDK is set up from the first activity created, so ads can be prefetched before any
        // takeover is requested.
        setupHeyzap(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (this.bannerProxy != null) {
            this.bannerProxy.destroy();
        }
        super.onDestroy(activity);
    }

    /**
     * Synchronized together with the setupDone check, so that an activity's onCreate and a
     * takeover load racing each other cannot start the SDK twice. An empty or missing appId throws
     * before anything is registered, and setupDone stays false.
     */
    private synchronized void setupHeyzap(Activity activity) {
        if (!setupDone.get()) {
            String appId = getEnvars().optString(APPID_KEY);
            if (TextUtils.isEmpty(appId)) {
                throw new RuntimeException(APPID_KEY + " field not found");
            }
            // Automatic fetching is disabled, so every ad fetch comes from cache(), at setup and
            // after each hide or show failure.
            HeyzapAds.start(appId, activity, HeyzapAds.DISABLE_AUTOMATIC_FETCH);
            InterstitialAd.setOnStatusListener(this);
            IncentivizedAd.setOnStatusListener(this);
            IncentivizedAd.setOnIncentiveResultListener(this);

            // show the test suite only in debug mode
            if (getEnvars().optBoolean(SHOW_TEST_SUITE_KEY) && isDebug()) {
                HeyzapAds.startTestActivity(activity);
            }

            // Verbose third-party logging follows debug mode in both directions.
            HeyzapAds.setThirdPartyVerboseLogging(isDebug());

            cache();
            setupDone.set(true);
        }
    }

    /**
     * Requests the default interstitial and incentivized ads unless "cache" is false, then walks
     * featureParams to prefetch each tagged placement whose "cache" flag is true. For example,
     * {"video":{"levelEnd":{"cache":true}}} calls InterstitialAd.fetch("levelEnd"). Takeover and
     * video tags both map to interstitials, rewardedVideo tags map to incentivized ads, and other
     * feature types are ignored.
     */
    private void cache() {
        if (getEnvars().optBoolean(CACHE_KEY, true)) {
            InterstitialAd.fetch();
            IncentivizedAd.fetch();
        }

        // cache other placements
        try {
            // When featureParams is missing or a feature value is not an object, a JSONException
            // ends the walk and is only logged. Placements already fetched stay fetched.
            JSONObject allFeatures= getEnvars().getJSONObject("featureParams");
            Iterator<String> featureKeys = allFeatures.keys();
            while (featureKeys.hasNext()) {
                String featureType = featureKeys.next();
                JSONObject feature = allFeatures.getJSONObject(featureType);
                Iterator<String> tagKeys = feature.keys();
                while (tagKeys.hasNext()) {
                    String tag = tagKeys.next();
                    // A missing "cache" entry reads as false, so tags prefetch only when they opt
                    // in.
                    if (JsonHelper.traverse(feature, tag, "cache").asBoolean(false)) {
                        switch (featureType) {
                        case "takeover":
                        case "video":
                            logger.d("caching interstitial ad with tag %s", tag);
                            InterstitialAd.fetch(tag);
                            break;
                        case "rewardedVideo":
                            logger.d("caching incentivized ad with tag %s", tag);
                            IncentivizedAd.fetch(tag);
                            break;
                        }
                    }
                }

            }
        } catch (JSONException e) {
            logger.e("JSON Error caching Heyzap ads: %s", e.getMessage());
        }

    }

    @Override
    public void loadTakeover(TakeoverRequest takeoverRequest) {
        TakeoverException exception = null;
        try {
            // Only one takeover may be active. A second request while one holds the slot fails
            // here without disturbing the one already held.
            if (!this.takeover.compareAndSet(null, takeoverRequest)) {
                exception = ExceptionManager.newException(TakeoverException.class, "already has a takeover");
                throw exception;
            }
            // start heyzap
            Activity activity = takeoverRequest.getTakeoverEvent().getActivity();
            if (activity == null) {
                exception = ExceptionManager.newException(TakeoverException.class, "activity not found");
                throw exception;
            }
            setupHeyzap(activity);
            if (!setupDone.get()) {
                exception = ExceptionManager.newException(TakeoverException.class, "heyzap have not initialize");
                throw exception;
            }


            HeyzapFeature feature = HeyzapFeature.lookup(takeoverRequest.getFeature());
            // The callback runs before anything is displayed. It must set showBuiltInView on the
            // response, or the load fails with TakeoverShowNotCalledException and no ad is shown.
            takeoverRequest.getCallback().onLoadTakeover(takeoverRequest.getTakeoverEvent(),
                takeoverRequest.getTakeoverResponse());
            // check if we can display
            if (!takeoverRequest.getTakeoverResponse().isShowBuiltInView()) {
                exception = ExceptionManager.newException(TakeoverShowNotCalledException.class);
                throw exception;
            }
            // show
            switch (feature) {
            case INTERSTITIAL:
                // A non-null param is used as the SDK placement tag. Otherwise the default
                // placement is shown.
                if (takeoverRequest.getParam() != null) {
                    InterstitialAd.display(activity, takeoverRequest.getParam());
                } else {
                    InterstitialAd.display(activity);
                }
                break;
            case REWARDEDVIDEO:
                if (takeoverRequest.getParam() != null) {
                    IncentivizedAd.display(activity, takeoverRequest.getParam());
                } else {
                    IncentivizedAd.display(activity);
                }
                break;
            default:
                exception = ExceptionManager.newException(TakeoverFeatureNotSupportedException.class,
                    "Unknown Error");
                throw exception;
            }
        } catch (IllegalArgumentException e) {
            this.takeover.set(null);
            exception =
                ExceptionManager.newException(TakeoverFeatureNotSupportedException.class,
                    takeoverRequest.getFeature(), e);
            logger.i("feature is not supported", exception);

            takeoverRequest.getTakeoverEvent().addException(exception);
            takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(), exception);
        } catch (TakeoverException e) {
            // Every TakeoverException thrown above, including the "already has a takeover" case,
            // lands here; the slot is cleared only if this request holds it, so a rejected
            // duplicate keeps the request that is still showing.
            this.takeover.compareAndSet(takeoverRequest, null);
            exception = ExceptionManager.newException(TakeoverException.class, takeoverRequest.getFeature(), e);
            logger.i("takeover failed", exception);

            takeoverRequest.getTakeoverEvent().addException(exception);
            takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(), exception);
        }
    }

    @Override
    public boolean isAvailable(TakeoverRequest takeoverRequest) {
        boolean hasCache = true;
        try {
            hasCache = isAdAvailable(takeoverRequest);
        } catch (Throwable e) {
            logger.w("Error getting cache information");
        }
        return getGalnofenContext().isOnline() || hasCache;
    }

    @Override
    public TakeoverRequest setDefaultValues(TakeoverRequest takeoverRequest) {
        // A request without a feature defaults to the interstitial key, which isAdAvailable and
        // loadTakeover both recognise.
        if (takeoverRequest.getFeature() == null) {
            takeoverRequest.setFeature(HeyzapFeature.INTERSTITIAL.key);
        }
        return takeoverRequest;
    }

    @Override
    public TakeoverAvailability getAvailability(TakeoverRequest takeoverRequest) {
        // The availability is 1 only when the plugin is enabled and an ad is cached; if the cache lookup
        // throws, the enabled value is kept unchanged.
        int available = (isEnabled() ? 1 : 0);
        try {
            available *= (isAdAvailable(takeoverRequest) ? 1 : 0);
        } catch (Throwable e) {
            logger.w("Error getting cache information");
        }
        return new TakeoverAvailability(available, true);
    }

    @Override
    public void onEnvarsUpdate() {
    }

    @Override
    public void onEnvarsLoad() {
    }

    /**
     * Matches the feature against the interstitial and rewarded-video keys, using param as the
     * placement tag when present. Any other feature gives false. A null feature throws, and both
     * callers catch that.
     */
    private boolean isAdAvailable(TakeoverRequest takeoverRequest){
        if (takeoverRequest.getFeature().equals(HeyzapFeature.INTERSTITIAL.key)) {
            return takeoverRequest.getParam() != null ? InterstitialAd.isAvailable(takeoverRequest.getParam())
                    : InterstitialAd.isAvailable();
        }
        else if (takeoverRequest.getFeature().equals(HeyzapFeature.REWARDEDVIDEO.key)) {
            return takeoverRequest.getParam() != null ? IncentivizedAd.isAvailable(takeoverRequest.getParam())
                    : IncentivizedAd.isAvailable();
        }
        return false;
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // The SDK gets the first chance to consume the back press, for example to close its ad;
        // otherwise the base plugin decides.
        return HeyzapAds.onBackPressed() ? true : super.onBackPressed(activity);
    }

    @Override
    public void onShow(String placement) {
    }

    @Override
    public void onClick(String placement) {
    }

    /**
     * Called when an ad closes. The next ad is fetched first. Then any takeover in the slot is
     * released and dismissed, so the next loadTakeover can claim it.
     */
    @Override
    public void onHide(String placement) {
        cache();

        // dismiss takeover
        TakeoverRequest request = this.takeover.get();
        if (request != null) {
            this.takeover.set(null);
            request.getCallback().onDismissTakeover(request.getTakeoverEvent());
        }
    }

    @Override
    public void onFailedToShow(String placement) {
        cache();

        // getAndSet ensures the failure is reported to the request only once, and frees the slot
        // for a new load.
        TakeoverRequest request = this.takeover.getAndSet(null);
        if (request != null) {
            TakeoverException exception = ExceptionManager.newException(TakeoverException.class, "Takeover onFailedToShow");
            request.getTakeoverEvent().addException(exception);
            request.getCallback().onFailTakeover(request.getTakeoverEvent(), exception);
        }
    }

    @Override
    public void onAvailable(String tag) {
    }

    @Override
    public void onFailedToFetch(String tag) {
    }

    @Override
    public void onAudioStarted() {
    }

    @Override
    public void onAudioFinished() {
    }

    /**
     * Requests app credits through the API manager only when rewards has a defaultProductId for
     * rewarded video and useClientSideCallbacks is true. The product id only gates the call and is
     * not sent. The configured qty is added only when positive, so a missing or zero qty sends
     * just the plugin name and feature.
     */
    @Override
    public void onComplete(String placement) {
        logger.d("IncentivizedAd onComplete");
        String productId = JsonHelper
                .traverse(getEnvars(), "rewards", HeyzapFeature.REWARDEDVIDEO.key, "defaultProductId").asString(null);
        int qty = JsonHelper.traverse(getEnvars(), "rewards", HeyzapFeature.REWARDEDVIDEO.key, "qty").asInt();
        if (productId != null && getEnvars().optBoolean(USE_CLIENTSIDE_CALLBACKS_KEY, false)) {
            try {
                JSONObject params = new JSONObject();
                params.put("plugin", getName());
                params.put("feature", HeyzapFeature.REWARDEDVIDEO.key);

                if (qty > 0) {
                    params.put("qty", qty);
                }

                getGalnofenServices().getApiManager().execute("genAppCredits", params);
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    @Override
    public void onIncomplete(String placement) {
        logger.d("IncentivizedAd onIncomplete");
        // This only marks the event as not completed. The slot stays held until onHide or
        // onFailedToShow releases it.
        TakeoverRequest request = this.takeover.get();
        if (request != null) {
            request.getTakeoverEvent().setCompleted(false);
        }
    }

    @Override
    public void loadAd(BannerAdEvent bannerAdEvent) {
        if (this.bannerProxy != null) {
            this.bannerProxy.destroy();
        }
        this.bannerProxy = new HeyzapBannerProxy(bannerAdEvent);

    }

    @Override
    public boolean isAvailable(BannerAdEvent bannerAdEvent) {
        return getGalnofenContext().isOnline();
    }

    /**
     * Builds and loads one banner view for one event, and turns the SDK's banner callbacks into
     * the event's load and fail callbacks using a single response object.
     */
    class HeyzapBannerProxy implements BannerListener {
        private BannerAdView bannerAdView;
        private BannerAdResponse bannerAdResponse;
        private BannerAdEvent bannerAdEvent;

        HeyzapBannerProxy(BannerAdEvent bannerAdEvent) {
            this.bannerAdEvent = bannerAdEvent;
            this.bannerAdResponse = new BannerAdResponse();
            // A non-null param is used as the banner's placement tag.
            if (this.bannerAdEvent.getParam()!= null) {
                bannerAdView = new BannerAdView(bannerAdEvent.getActivity(), this.bannerAdEvent.getParam());
            } else {
                bannerAdView = new BannerAdView(bannerAdEvent.getActivity());
            }
            bannerAdView.setBannerListener(this);
            // For example, 320x50 selects the height-50 size and the standard AdMob banner.
            // 300x250 selects the height-90 size, because only height is compared, and the medium
            // rectangle. Heights below 50 leave the first option unset, and dimensions outside the
            // listed pairs leave the AdMob size at the SDK default.
            final Dimension dim = this.bannerAdEvent.getBannerSizeDimension();
            // Facebook banner size is picked by height only
            if (dim.getHeight() >= 90) {
            	bannerAdView.getBannerOptions().setFacebookBannerSize(CreativeSize.BANNER_HEIGHT_90);
            } else if (dim.getHeight() >= 50) {
            	bannerAdView.getBannerOptions().setFacebookBannerSize(CreativeSize.BANNER_HEIGHT_50);
            }
            // AdMob banner size is set only for its standard dimensions
            if ((dim.getWidth() == 320 && dim.getHeight() == 50)) {
            	bannerAdView.getBannerOptions().setAdmobBannerSize(CreativeSize.BANNER);
            } else if ((dim.getWidth() == 468 && dim.getHeight() == 60)) {
            	bannerAdView.getBannerOptions().setAdmobBannerSize(CreativeSize.FULL_BANNER);
            } else if ((dim.getWidth() == 320 && dim.getHeight() == 100)) {
            	bannerAdView.getBannerOptions().setAdmobBannerSize(CreativeSize.LARGE_BANNER);
            } else if ((dim.getWidth() == 300 && dim.getHeight() == 250)) {
            	bannerAdView.getBannerOptions().setAdmobBannerSize(CreativeSize.MEDIUM_RECTANGLE);
            } else if ((dim.getWidth() == 728 && dim.getHeight() == 90)) {
            	bannerAdView.getBannerOptions().setAdmobBannerSize(CreativeSize.LEADERBOARD);
            } else if ((dim.getWidth() == 160 && dim.getHeight() == 600)) {
            	bannerAdView.getBannerOptions().setAdmobBannerSize(CreativeSize.WIDE_SKYSCRAPER);
            }
            bannerAdView.load();
        }

        @Override
        public void onAdClicked(BannerAdView view) {
            logger.d("Heyzap banner clicked");
        }

        @Override
        public void onAdLoaded(BannerAdView view) {
            logger.d("Heyzap banner loaded");

            // The loaded view is handed to the caller inside the response; the caller is
            // responsible for placing it.
            bannerAdResponse.setBannerAdView(view);
            bannerAdEvent.getCallback().onLoadBannerAd(bannerAdEvent, bannerAdResponse);
        }

        @Override
        public void onAdError(BannerAdView view, BannerError error) {
            // The message includes the SDK error code name and text, so the failure reason reaches
            // the event's exception list.
            BannerAdException exception =
                ExceptionManager.newException(BannerAdException.class,
                    "Heyzap banner ad failed to load! " + error.getErrorCode().name() + ": "
                        + error.getErrorMessage());
            bannerAdEvent.addException(exception);
            bannerAdEvent.getCallback().onFailBannerAd(bannerAdEvent, exception);
            // The view is destroyed once the failure has been reported; the plugin still keeps
            // this proxy until the next loadAd or onDestroy.
            this.destroy();
        }

        public void destroy() {
            bannerAdView.destroy();
        }

    }

}
