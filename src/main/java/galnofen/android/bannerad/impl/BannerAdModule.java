package galnofen.android.bannerad.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import galnofen.android.CallbackContext;
import galnofen.android.appevent.ReportAppEventCallback;
import galnofen.android.bannerad.BannerAdCallback;
import galnofen.android.bannerad.BannerAdEvent;
import galnofen.android.bannerad.BannerAdException;
import galnofen.android.bannerad.BannerAdSize;
import galnofen.android.bannerad.impl.plugin.interfaces.AdPlugin;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.module.BaseModule;
import galnofen.android.impl.ui.Dimension;
import galnofen.android.impl.util.Logger;
import galnofen.android.takeover.impl.TakeoverModule;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the banner ads that the envars tie to an app event. Envars section "bannerads":
 * {"<app event>": [{"plugin"?, "param"?, "size"?, "cargo"?}, ...]} (one entry may stand alone);
 * "size" is a BannerAdSize ("320x50") or any "WxH" in dp. The app's BannerAdCallback gets
 * onInitBannerAd (it may change the size there), then the named plugin, or the first enabled ad
 * plugin that is available, loads the ad and reports to it.
 */
public class BannerAdModule extends BaseModule {
	private static final Logger LOGGER = new Logger(BannerAdModule.class);
	public static final String ENVARS_SECTION = "bannerads";

	/**
	 * Loads run on the main thread, whatever thread reported the event.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void boot(GalnofenInternal galnofen) {
		super.boot(galnofen);
		// The listener sits on the system channel, so every reported app event is checked. Its
		// parameters are ignored.
		services.getCallbackCenter().addCallbackToSystemChannel(new ReportAppEventCallback() {
			@Override
			public void onReportAppEvent(String name, Map<String, String> parameters, Activity activity,
					CallbackContext callbackContext) {
				onAppEvent(name, activity);
			}
		});
	}

	/** Loads the event's banner ads, on the main thread; false when the envars tie none to it. */
	public boolean onAppEvent(final String event, final Activity activity) {
		final JSONArray entries = TakeoverModule.entries(services.getEnvars().getJson(ENVARS_SECTION), event);
		// With no entries for this event nothing is posted.
		if (entries.length() == 0) {
			return false;
		}
		// A true result says only that entries exist. Whether an ad loads is known later through
		// the callback.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < entries.length(); i++) {
					// optJSONObject gives null for an entry that is not an object, and load skips
					// such entries.
					load(event, entries.optJSONObject(i), activity);
				}
			}
		});
		return true;
	}

	private void load(String event, JSONObject entry, Activity activity) {
		if (entry == null) {
			return;
		}
		// The callback is looked up when the posted task runs, so listeners registered after the
		// event was reported still get it.
		BannerAdCallback callback = services.getCallbackCenter().getCallback(BannerAdCallback.class);
		BannerAdEvent bannerAdEvent = new BannerAdEvent(event, entry.optString("param", null), entry.optJSONObject("cargo"),
				activity != null ? activity : services.getActivityLifecycleHandler().getCurrentActivity(), callback);
		String size = entry.optString("size", null);
		if (size != null) {
			// A known name picks the enum: "728x90" gives Size728x90. Any other text, such as
			// "300x100", becomes a free Dimension.
			try {
				bannerAdEvent.setBannerAdSize(BannerAdSize.valueOf("Size" + size));
			} catch (IllegalArgumentException e) {
				bannerAdEvent.setBannerSize(new Dimension(size));
			}
		}
		// This runs before any plugin is asked, so the app can change the size the plugin reads.
		callback.onInitBannerAd(bannerAdEvent);
		// The first plugin that says it is available loads the ad, and the rest are not asked.
		for (AdPlugin plugin : TakeoverModule.candidates(services.getPluginManager(), AdPlugin.class, entry)) {
			try {
				if (plugin.isAvailable(bannerAdEvent)) {
					LOGGER.d("banner ad of %s by %s", event, plugin.getName());
					plugin.loadAd(bannerAdEvent);
					// Returning skips the failure report, because from here the plugin reports
					// through the event's callback.
					return;
				}
			} catch (RuntimeException e) {
				LOGGER.w("Ad plugin " + plugin.getName() + " failed", e);
			}
		}
		// This is reached when no candidate was available or every candidate threw.
		BannerAdException exception = ExceptionManager.newException(BannerAdException.class, "No banner ad available for " + event);
		bannerAdEvent.addException(exception);
		callback.onFailBannerAd(bannerAdEvent, exception);
	}
}
