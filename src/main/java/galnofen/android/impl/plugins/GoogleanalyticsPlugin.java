/*
 * Connects the framework's app events, screen views, sessions and in-app purchases to one Google
 * Analytics tracker. init requires a tracking id in the envars, builds the tracker in
 * prepareTracker and then applies the opt-out settings. Every send path checks the shared tracker
 * field and does nothing while it is null, so a failed setup makes all hits drop without an error.
 * Envars loads and updates re-apply the dry-run, dispatch and sampling settings. Activity
 * callbacks report starts and stops, and they flush queued hits when an activity is destroyed.
 */
package galnofen.android.impl.plugins;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

import galnofen.android.CallbackContext;
import galnofen.android.appevent.ReportAppEventCallback;
import galnofen.android.appevent.impl.AppSessionCallback;
import galnofen.android.appevent.impl.TrackIapCallback;
import galnofen.android.appevent.impl.TrackIapInfo;
import galnofen.android.impl.OptOutChangeCallback;
import galnofen.android.impl.plugin.BasePlugin;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.util.Mappings;

@Plugin(version = "5.9.4", preload = true)
public class GoogleanalyticsPlugin extends BasePlugin implements ReportAppEventCallback, AppSessionCallback, TrackIapCallback, OptOutChangeCallback, ActivityLifecycleCallback, EnvarsLifecycleCallback, galnofen.android.impl.plugin.interfaces.Plugin {

	/**
	 * Set only as the last step of prepareTracker, after every configuration call has succeeded;
	 * while it is null, no hit is ever sent.
	 */
	private Tracker tracker;
	
	public static final Logger log = new Logger(GoogleanalyticsPlugin.class);

	// mandatory envars
	private static final String GA_TRACKING_ID = "trackingId";
	
	// optional envars
	public static final String GA_SAMPLE_RATE = "sampleRate" ;

	@Override
	public void init() {
		// A missing trackingId throws before any setup runs, so neither the tracker nor the
		// opt-out state is configured.
		if (!this.getEnvars().has(GA_TRACKING_ID)) {		
			throw new RuntimeException ("Envars does not contain tracking id, can not init google analytics plugin");
		}
		// The order matters: onOptOutChange sets advertising id collection only when a tracker
		// exists, so the tracker must be built first.
		prepareTracker();
		onOptOutChange();
	}
	
	private void prepareTracker () {
		try {
			GoogleAnalytics gaInstance = GoogleAnalytics.getInstance( this.getGalnofenContext().getContext().getApplicationContext());
			// The id is known to exist here because init checked for it before calling this
			// method.
			Tracker tracker = gaInstance.newTracker(this.getEnvars().optString(GA_TRACKING_ID));
			String applicationName = getApplicationName();
			if (applicationName != null) {
				tracker.setAppName(applicationName);
			}

			tracker.setAppVersion(this.getGalnofenContext().getPackageVersionName());
			// The reporter wraps the previous default handler, so an uncaught crash is reported
			// and then still passed on to that handler.
			if (this.getEnvars().optBoolean("trackUncaughtExceptions", false)) {
				Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new ExceptionReporter(tracker, Thread.getDefaultUncaughtExceptionHandler(), this.getGalnofenContext().getContext());
				Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
			}
			// Sets the "&uid" field to the install id, and that field is sent with every later hit
			// from this tracker.
			tracker.set("&uid", this.getGalnofenContext().getDeviceIdentifiers().getInstallId().getId());
			// A Throwable from any step above skips this assignment and is only logged, which
			// leaves the plugin in its no-op state.
			this.tracker = tracker;
		} catch (Throwable e) {
			log.d(e);
		}
		// Runs even after a failed setup; onEnvarsChange then does nothing because tracker is
		// still null.
		onEnvarsChange();

		
	}

	/**
	 * Returns the label from the package manager, or null when the package lookup fails; in that
	 * case prepareTracker keeps the tracker's default app name.
	 */
	private String getApplicationName() {
		PackageManager pm = this.getGalnofenContext().getContext().getApplicationContext().getPackageManager();
		ApplicationInfo ai = null;
		try {
			ai = pm.getApplicationInfo(this.getGalnofenContext().getContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {

		}
		return (String) (ai != null ? pm.getApplicationLabel(ai) : null);
	}

	@Override
	public void onEnvarsUpdate() {
		onEnvarsChange();
	}

	@Override
	public void onEnvarsLoad() {
		onEnvarsChange();
	}

	/**
	 * Pushes envars-driven settings to the shared GoogleAnalytics instance and the tracker, and
	 * does nothing until a tracker exists.
	 */
	private void onEnvarsChange() {

		if (tracker != null) {
			GoogleAnalytics gaInstance = GoogleAnalytics.getInstance( this.getGalnofenContext().getContext().getApplicationContext());
			if (isDebug()) {
				// verbose logging
				gaInstance.getLogger().setLogLevel(0);
			}
			// dryRun falls back to false on every call when the key is absent, whereas
			// dispatchInterval and sampleRate keep their earlier values if their keys later
			// disappear.
			gaInstance.setDryRun(this.getEnvars().optBoolean("dryRun", false));
			if (this.getEnvars().has("dispatchInterval")){
				gaInstance.setLocalDispatchPeriod(this.getEnvars().optInt("dispatchInterval"));
			}
			
			if (this.getEnvars().has(GA_SAMPLE_RATE)) {
				tracker.setSampleRate(this.getEnvars().optDouble(GA_SAMPLE_RATE));
			}
		}

	}

	
	/**
	 * Reuses a caller's builder so that custom dimensions and metrics already set on it are kept;
	 * category, action and label are applied last, and a null value leaves the event value unset.
	 */
	public void sendEvents(String category, String action, String label , Long value, HitBuilders.EventBuilder eventBuilder) {
		if(this.tracker != null) {
			HitBuilders.EventBuilder eb = eventBuilder;
			if (eventBuilder == null){
				eb = new HitBuilders.EventBuilder();
			}
			
			if (value != null) {
				eb.setValue(value);
			}
			eb.setCategory(category).setAction(action).setLabel(label);
			tracker.send(eb.build());
		}
	}
	
	/**
	 * Sends a timing hit, using the interval as its value and name as its variable; with no
	 * tracker nothing is sent.
	 */
	private void sendTime(String category, long intervalInMilliseconds, String name, String label) {
		if(this.tracker != null) {
			tracker.send(new HitBuilders.TimingBuilder().setCategory(category).setValue(intervalInMilliseconds).setVariable(name).setLabel(label).build());
		}
	}
	/**
	 * Sends a social interaction hit built from network, action and target; with no tracker
	 * nothing is sent.
	 */
	private void sendSocial(String network, String action, String target) {
		if(this.tracker != null) {
			tracker.send(new HitBuilders.SocialBuilder().setNetwork(network).setAction(action).setTarget(target).build());
		}
	}

	public void sendView(String appScreen) {
		if(this.tracker != null) {
			// The screen name is stored on the tracker, so it also tags later hits until another
			// view changes it.
			tracker.setScreenName(appScreen);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	@Override
	public void onPurchaseEventRequest(TrackIapInfo trackIapInfo) {}

	@Override
	public void onPurchaseEventComplete(TrackIapInfo trackIapInfo) {
		// A purchase is reported only when trackIap is true and both the transaction id and the
		// SKU are present; otherwise it is ignored.
		if(this.tracker != null && this.getEnvars().optBoolean("trackIap", false) && trackIapInfo.getTransactionId() != null && trackIapInfo.getAppStoreSku() != null) {
			tracker.send(new HitBuilders.TransactionBuilder()
			    .setTransactionId(trackIapInfo.getTransactionId())
			    .setAffiliation(trackIapInfo.getAppStore())
			    .setRevenue(trackIapInfo.getRevenue())
			    .setTax(trackIapInfo.getTax())
			    .setShipping(trackIapInfo.getShippingCost())
			    .setCurrencyCode(trackIapInfo.getCurrency())
			    .build());
	
			// The item hit carries the same transaction id as the transaction hit just sent, which
			// links the item to that transaction.
			tracker.send(new HitBuilders.ItemBuilder()
			    .setTransactionId(trackIapInfo.getTransactionId())
			    .setName(trackIapInfo.getVirtualGoodId())
			    .setSku(trackIapInfo.getAppStoreSku())
			    .setCategory(trackIapInfo.getCategory())
			    .setPrice(trackIapInfo.getPrice())
			    .setQuantity(trackIapInfo.getQuantity())
			    .setCurrencyCode(trackIapInfo.getCurrency())
			    .build());
			log.d("transaction sent");
		}
	}

	@Override
	public void onPurchaseEventCancel(TrackIapInfo trackIapInfo){}

	@Override
	public void onPurchaseEventFail(TrackIapInfo trackIapInfo, HashMap<String, String> error){}

	@Override
	public void onRestoreEventRequest(){}

	@Override
	public void onRestoreEventComplete(HashMap<String, String> params){}

	@Override
	public void onRestoreEventFail(HashMap<String, String> error){}

	
	/**
	 * The event key is used as category, action and label together. For example, if the
	 * "dimensions" envar maps "level" to "3" and params holds level=7, the event carries custom
	 * dimension 3 with value "7"; a key mapped under "metrics" must have a value that parses as a
	 * long.
	 */
	@Override
	public void onReportAppEvent(String key, Map<String, String> params, Activity activity, CallbackContext callbackContext) {
		if(key != null){
			HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
			if (params != null) {
				Mappings<String> dMappings = new Mappings<String>(this.getEnvars().optJSONObject("dimensions"));
				Mappings<String> mMappings = new Mappings<String>(this.getEnvars().optJSONObject("metrics"));
				for (String pKey : params.keySet()){
					String dIndexStr = dMappings.map(pKey); 
					String mIndexStr = mMappings.map(pKey); 
					if (dIndexStr != null){
						try{
							Integer dIndex = Integer.parseInt(dIndexStr);
							eventBuilder.setCustomDimension(dIndex, params.get(pKey));
						}catch(Exception e){
							// A non-numeric index, or a metric value that is not a long, skips
							// only this key; the event is still sent.
							log.e("invalid dimension : " + pKey );
						}
					}
					if (mIndexStr != null){
						try{
							Integer mIndex = Integer.parseInt(mIndexStr);
							eventBuilder.setCustomMetric(mIndex, Long.parseLong(params.get(pKey)));
						}catch(Exception e){
							log.e("invalid metric : " + pKey );
						}
					}
				}
			}
			sendEvents(key, key, key, null, eventBuilder);
		}
		// This line is logged even when key is null and no event was sent.
		log.d("Google Analytics : event reported");	
	}

	
	@Override
	public void onNewSessionStart() {
		if(this.tracker != null) {
			// Starts a new analytics session by flagging a screen view hit.
			tracker.send(new HitBuilders.ScreenViewBuilder().setNewSession().build());
		}
	}
	@Override
	public void onStart(Activity activity) {
		// The activity's simple class name becomes the screen name for this view and for later
		// hits.
		sendView(activity.getClass().getSimpleName());
		GoogleAnalytics.getInstance( this.getGalnofenContext().getContext()
				.getApplicationContext()).reportActivityStart(activity);
	}
	@Override
	public void onStop(Activity activity) {
		 GoogleAnalytics.getInstance( this.getGalnofenContext().getContext()
					.getApplicationContext()).reportActivityStop(activity);

	}
	@Override
	public void onDestroy(Activity activity) {
		// Each destroyed activity triggers a dispatch of any hits still queued on the device.
		GoogleAnalytics.getInstance( this.getGalnofenContext().getContext()
				.getApplicationContext()).dispatchLocalHits();
	}
	@Override
	public void onOptOutChange() {
		GoogleAnalytics gaInstance = GoogleAnalytics.getInstance( this.getGalnofenContext().getContext().getApplicationContext());
		// App-wide opt-out follows the limit-data-usage flag even when no tracker exists, while
		// advertising id collection needs the tracker.
		gaInstance.setAppOptOut(this.getGalnofenServices().getOptOut().isLimitDataUsage());
		if (tracker != null) {
			tracker.enableAdvertisingIdCollection(this.getGalnofenServices().getOptOut().getAdvertisingIdTracking());
		}

	}
}
