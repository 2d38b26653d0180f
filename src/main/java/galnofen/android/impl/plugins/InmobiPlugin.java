/*
 * Connects the plugin framework to the InMobi SDK for banner ads, featured interstitial takeovers,
 * analytics sessions, custom event tagging and in-app purchase tracking. init has to run first: it
 * reads appId from envars, and the SDK initialization, banners and interstitials all use it; init
 * also builds the size table that loadAd reads. Resume and pause open and close analytics
 * sessions, and envars load and update events copy the framework log level onto the SDK. Ad and
 * takeover results go back through the callback carried by each BannerAdEvent or TakeoverRequest,
 * and failures are also recorded on the event with addException.
 */
package galnofen.android.impl.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.inmobi.analytics.InMobiAnalytics;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import galnofen.android.CallbackContext;
import galnofen.android.appevent.ReportAppEventCallback;
import galnofen.android.appevent.impl.TrackIapCallback;
import galnofen.android.appevent.impl.TrackIapInfo;
import galnofen.android.bannerad.BannerAdEvent;
import galnofen.android.bannerad.BannerAdException;
import galnofen.android.bannerad.BannerAdResponse;
import galnofen.android.bannerad.impl.plugin.interfaces.AdPlugin;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.plugin.BasePlugin;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.ui.Dimension;
import galnofen.android.impl.ui.DimensionComparator;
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

@Plugin(minimumOSVersion = Build.VERSION_CODES.GINGERBREAD, ensureExist = "com.inmobi.commons.InMobi", preload = true, version = "5.6.0")
public class InmobiPlugin extends BasePlugin implements ReportAppEventCallback, TrackIapCallback, AdPlugin,
		ActivityLifecycleCallback, EnvarsLifecycleCallback, galnofen.android.impl.plugin.interfaces.Plugin, TakeoverPlugin {
	/**
	 * Envars key that init requires; if it is missing, init throws before anything else is set up.
	 */
	private static final String KEY_APPID = "appId";

	/**
	 * Bundle key under which onPurchaseEventComplete stores a one-element list holding the SKU
	 * JSON string.
	 */
	private static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";

	/**
	 * Intent extra for the response code; onPurchaseEventComplete writes 0 here whenever it builds
	 * the purchase Intent.
	 */
	private static final String RESPONSE_CODE = "RESPONSE_CODE";

	/**
	 * Intent extra that carries the signedData string copied from the purchase response JSON.
	 */
	private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

	private Logger LOGGER = new Logger(InmobiPlugin.class);

	/**
	 * Set once by init and then passed to InMobi.initialize, to each IMBanner and to each
	 * IMInterstitial created here.
	 */
	private String appId;

	/** ad sizes mapped to InMobi ad unit ids */
	private HashMap<Dimension, Integer> dimensions;

	@Override
	public void init() {
		// A missing appId throws a RuntimeException, so neither the SDK initialization nor the
		// dimensions map below exists in that case.
		appId = getEnvars().optString(KEY_APPID, null);
		if (appId == null) {
			throw new RuntimeException("Envars: appId error");
		}

		setDebug();
		
		// InMobi.initialize is skipped if no activity is current at this point.
		final Activity currentActivity = getGalnofenServices().getActivityLifecycleHandler().getCurrentActivity();
		if (currentActivity != null) {
			InMobi.initialize(currentActivity, appId);
		}

		// These four sizes are the only keys loadAd can choose from.
		final Dimension adSize_300X250 = new Dimension(300, 250);
		final Dimension adSize_728X90 = new Dimension(728, 90);
		final Dimension adSize_468X60 = new Dimension(468, 60);
		final Dimension adSize_320X50 = new Dimension(320, 50);

		dimensions = new HashMap<Dimension, Integer>();
		dimensions.put(adSize_300X250, 10);
		dimensions.put(adSize_728X90, 11);
		dimensions.put(adSize_468X60, 12);
		dimensions.put(adSize_320X50, 15);
	}

	@Override
	public void onResume(Activity activity) {
		// Each resume starts an analytics session, and the matching onPause ends it.
		super.onResume(activity);
		InMobiAnalytics.startSessionManually();
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		InMobiAnalytics.endSessionManually();
	}

    /**
     * Load Inmobi banner ad
     */
	@Override
	public void loadAd(final BannerAdEvent bannerAdEvent) {
		// DimensionComparator matches the requested size against the keys of dimensions, and the
		// value stored for the chosen key becomes the third IMBanner argument; for example, if
		// 728x90 is chosen, 11 is passed.
		final ArrayList<Dimension> dims = new ArrayList<Dimension>(dimensions.keySet());
		DimensionComparator dc = new DimensionComparator(dims);

		final Dimension bannerAdSizeDimension = bannerAdEvent.getBannerSizeDimension();
		Dimension d = dc.getBestFitDimension(bannerAdSizeDimension.getWidth(), bannerAdSizeDimension.getHeight());

		IMBanner banner = new IMBanner(bannerAdEvent.getActivity(), appId, dimensions.get(d));
		// The refresh interval comes from the envars path bannerAds.refreshInterval, and -1 is
		// used when that path has no value.
		banner.setRefreshInterval(JsonHelper.traverse(getEnvars(), "bannerAds", "refreshInterval").asInt(-1));

		// Listener events are turned into calls on the banner event's callback: on success the
		// IMBanner itself is handed over as the ad view, on failure a BannerAdException is
		// recorded on the event and then reported, and dismissal is forwarded; the other three
		// events are ignored.
		banner.setIMBannerListener(new IMBannerListener() {

			@Override
			public void onDismissBannerScreen(IMBanner banner) {
				bannerAdEvent.getCallback().onDismissBannerAd(bannerAdEvent);
			}

			@Override
			public void onLeaveApplication(IMBanner banner) {
			}

			@Override
			public void onShowBannerScreen(IMBanner banner) {
			}

			@Override
			public void onBannerInteraction(IMBanner banner, Map<String, String> params) {

			}

			@Override
			public void onBannerRequestSucceeded(IMBanner banner) {
				BannerAdResponse bannerAdResponse = new BannerAdResponse();
				bannerAdResponse.setBannerAdView(banner);
				bannerAdEvent.getCallback().onLoadBannerAd(bannerAdEvent, bannerAdResponse);
			}

			@Override
			public void onBannerRequestFailed(IMBanner banner, final IMErrorCode errorCode) {
				BannerAdException exception = ExceptionManager.newException(BannerAdException.class, "Inmobi error : " + errorCode.toString());
				bannerAdEvent.addException(exception);
				bannerAdEvent.getCallback().onFailBannerAd(bannerAdEvent, exception);
			}
		});

		// The result arrives only through the listener attached above, which is why the listener
		// is set before this call.
		banner.loadBanner();

	}

	@Override
	public boolean isAvailable(BannerAdEvent bannerAdEvent) {
		// Banner availability depends only on connectivity; isEnabled is not consulted.
		return getGalnofenContext().isOnline();
	}

	@Override
	public void loadTakeover(final TakeoverRequest takeoverRequest) {
		// Only the featured feature is served; any other name fails at once with
		// TakeoverFeatureNotSupportedException. setDefaultValues turns a null feature into
		// featured before this equals call. For featured, onLoadTakeover is reported before the
		// interstitial is even requested, and the later outcome comes through the listener.
		if (takeoverRequest.getFeature().equals("featured")) {
			takeoverRequest.getCallback().onLoadTakeover(takeoverRequest.getTakeoverEvent(), takeoverRequest.getTakeoverResponse());

			final IMInterstitial interstitial = new IMInterstitial(takeoverRequest.getTakeoverEvent().getActivity(), appId);
			interstitial.setIMInterstitialListener(new IMInterstitialListener() {

				
				@Override
				public void onInterstitialFailed(IMInterstitial imInterstitial, IMErrorCode errorCode) {
					LOGGER.d("onInterstitialFailed");
					TakeoverException exception = ExceptionManager.newException(TakeoverException.class, "Inmobi error : " + errorCode.toString());
					takeoverRequest.getTakeoverEvent().addException(exception);
					takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(), exception);
				}

				@Override
				public void onInterstitialLoaded(IMInterstitial imInterstitial) {
					// A READY interstitial is shown only when the response asks for the built-in
					// view; otherwise it is reported as a TakeoverShowNotCalledException failure.
					// If this callback arrives in any state other than READY, a plain
					// TakeoverException is reported.
					LOGGER.d("onInterstitialLoaded");
					// present the interstitial ad
					if (imInterstitial.getState() == IMInterstitial.State.READY) {

						if (takeoverRequest.getTakeoverResponse().isShowBuiltInView()) {
							imInterstitial.show();
						} else {
							TakeoverException exception = ExceptionManager.newException(TakeoverShowNotCalledException.class, "Inmobi");
							takeoverRequest.getTakeoverEvent().addException(exception);
							takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(), exception);
						}

					} else {
						TakeoverException exception = ExceptionManager.newException(TakeoverException.class, "Inmobi failed to load interstitial");
						takeoverRequest.getTakeoverEvent().addException(exception);
						takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(), exception);
					}
				}
				
				@Override
				public void onShowInterstitialScreen(IMInterstitial imInterstitial) {
					LOGGER.d("onShowInterstitialScreen");
				}

				@Override
				public void onDismissInterstitialScreen(IMInterstitial imInterstitial) {
					LOGGER.d("onDismissInterstitialScreen");
					// Dismissal is the only display event passed to the callback; show,
					// interaction and leave-application events are only logged.
					takeoverRequest.getCallback().onDismissTakeover(takeoverRequest.getTakeoverEvent());
				}

				@Override
				public void onInterstitialInteraction(IMInterstitial imInterstitial, Map<String, String> params) {
					LOGGER.d("onInterstitialInteraction");
				}

				@Override
				public void onLeaveApplication(IMInterstitial imInterstitial) {
					LOGGER.d("onLeaveApplication");
				}
			});
			interstitial.loadInterstitial();
		} else {
			TakeoverException exception = ExceptionManager.newException(TakeoverFeatureNotSupportedException.class, takeoverRequest.getFeature());
			takeoverRequest.getTakeoverEvent().addException(exception);
			takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(), exception);
		}
	}

	@Override
	public boolean isAvailable(TakeoverRequest takeoverRequest) {
		// This checks the feature name and connectivity, while getAvailability checks isEnabled
		// instead of the feature.
		return takeoverRequest.getFeature().equals("featured") && getGalnofenContext().isOnline();
	}

	@Override
	public TakeoverRequest setDefaultValues(TakeoverRequest takeoverRequest) {

		if (takeoverRequest.getFeature() == null) {
			// Featured is the only feature loadTakeover accepts, so it is the default.
			takeoverRequest.setFeature("featured");
		}

		return takeoverRequest;
	}

	@Override
	public TakeoverAvailability getAvailability(TakeoverRequest takeoverRequest) {
		// Availability is encoded as 1 when the app is online and the plugin is enabled, and 0
		// otherwise; the second argument is always false here.
		int isAvailable = getGalnofenContext().isOnline() && isEnabled() ? 1 : 0;
		return new TakeoverAvailability(isAvailable, false);
	}

	@Override
	public void onEnvarsUpdate() {
		setDebug();
	}

	@Override
	public void onEnvarsLoad() {
		setDebug();
	}

	/**
	 * Maps the framework log level onto the SDK: Trace becomes VERBOSE, Debug becomes DEBUG, and
	 * Info, Warning, Error or any other level becomes NONE. It runs from init and on every envars
	 * load or update, so the SDK follows later changes.
	 */
	private void setDebug() {
		Logger.LogLevel logLevel = getLogLevel();
		switch (logLevel) {
		case Trace:
			InMobi.setLogLevel(InMobi.LOG_LEVEL.VERBOSE);
			break;
		case Debug:
			InMobi.setLogLevel(InMobi.LOG_LEVEL.DEBUG);
			break;
		case Info:
		case Warning:
		case Error:
			InMobi.setLogLevel(InMobi.LOG_LEVEL.NONE);
			break;
		default:
			InMobi.setLogLevel(InMobi.LOG_LEVEL.NONE);
			break;
		}
	}

	@Override
	public void onReportAppEvent(String name, Map<String, String> params, Activity activity, CallbackContext callbackContext) {
		// Events are dropped while the plugin is disabled; a null or empty params map uses the
		// name-only overload.
		if (isEnabled()) {
			if (params != null && params.size() > 0) {
				InMobiAnalytics.tagEvent(name, params);
			} else {
				InMobiAnalytics.tagEvent(name);
			}
		}
	}

	@Override
	public void onPurchaseEventRequest(TrackIapInfo info) {
	}

	@Override
	public void onPurchaseEventComplete(TrackIapInfo info) {
		// Tracking needs both isEnabled and the envars flag trackIap, which defaults to false.
		if (isEnabled() && getEnvars().optBoolean("trackIap", false)) {

			Intent purchaseData = null;
			Bundle detailedList = null;
			try {

				// Something is sent only if both the Intent and the Bundle get built. That needs a
				// purchase response with signedData, a non-null SKU and a non-empty currency. A
				// JSONException while parsing or building is logged, and the send is skipped.
				if (info.getPurchaseResponse() != null) {
					JSONObject pJson = new JSONObject(info.getPurchaseResponse());
					if (pJson.has("signedData")) {
						String signedData = pJson.optString("signedData");

						// only the signedData from the purchase response is passed in
						purchaseData = new Intent();
						purchaseData.putExtra(RESPONSE_INAPP_PURCHASE_DATA, signedData);
						purchaseData.putExtra(RESPONSE_CODE, 0);
						if (info.getAppStoreSku() != null && !TextUtils.isEmpty(info.getCurrency())) {
							
							// Check that the currency code is valid
							try {
								// Currency.getInstance throws IllegalArgumentException for a code
								// that is not ISO 4217, and the method then returns without
								// tagging anything.
								Currency.getInstance(info.getCurrency());
							} catch (IllegalArgumentException e) {
								LOGGER.d("Inmobi : currency code not supported");
								return;
							}
							
							
							detailedList = new Bundle();
							JSONObject sku = new JSONObject();
							sku.put("productId", info.getAppStoreSku());
							sku.put("title", info.getAppStoreProductTitle());
							// The price is converted to micros as a double; for example, 2.5
							// becomes 2500000.0.
							sku.put("price_amount_micros", info.getPrice() * 1e6);
							sku.put("price_currency_code", info.getCurrency());
							ArrayList<String> list = new ArrayList<String>();
							list.add(sku.toString());
							detailedList.putStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST, list);
						}

					}
				}
			} catch (JSONException e) {
				LOGGER.d(e);
			}

			// The transaction is tagged only when both the Intent and the Bundle were built.
			if (purchaseData != null && detailedList != null) {
				InMobiAnalytics.tagTransactionManually(purchaseData, detailedList);
			}

			LOGGER.d("Inmobi tagTransactionManually sent");
		}
	}

	@Override
	public void onPurchaseEventCancel(TrackIapInfo info) {
	}

	@Override
	public void onPurchaseEventFail(TrackIapInfo info, HashMap<String, String> props) {
	}

	@Override
	public void onRestoreEventRequest() {
	}

	@Override
	public void onRestoreEventComplete(HashMap<String, String> props) {
	}

	@Override
	public void onRestoreEventFail(HashMap<String, String> props) {
	}

}
