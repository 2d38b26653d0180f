/*
 * Feeds app events, activity sessions and completed purchases into the Flurry analytics agent. The
 * agent is built by initFlurry when the plugin is enabled and envars contain apiKey, either on
 * envars load or update or on activity start. isFlurryReady is set only by the onSessionStarted
 * listener callback, so initFlurry builds again on each call until the first session starts.
 * Session start and end follow the activity's onStart and onStop. Reported events become plain or
 * timed events according to prefixes read from envars, and location reporting is recomputed from
 * envars and the opt-out state.
 */
package galnofen.android.impl.plugins;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import galnofen.android.CallbackContext;
import galnofen.android.appevent.ReportAppEventCallback;
import galnofen.android.appevent.impl.TrackIapCallback;
import galnofen.android.appevent.impl.TrackIapInfo;
import galnofen.android.impl.OptOutChangeCallback;
import galnofen.android.impl.optout.ChildSafe;
import galnofen.android.impl.plugin.BasePlugin;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.plugin.callbacks.LateActivityLifecycleCallback;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;

@ChildSafe
@Plugin(ensureExist = "com.flurry.android.FlurryAgent", version = "5.9.4", preload = true, minimumOSVersion = Build.VERSION_CODES.GINGERBREAD_MR1)
public class FlurryPlugin extends BasePlugin implements FlurryAgentListener, ReportAppEventCallback, TrackIapCallback,
        OptOutChangeCallback, ActivityLifecycleCallback, EnvarsLifecycleCallback, LateActivityLifecycleCallback,
        galnofen.android.impl.plugin.interfaces.Plugin {

    private static final String KEY_IAPTRACKING = "trackIap";
    private static final String KEY_EXTRAPARAMS = "extraParams";
    private static final String KEY_REWARDS = "rewards";
    private static final String KEY_APIKEY = "apiKey";
    private static final String KEY_APPCIRCLE = "appCircle";
    private final static Logger LOGGER = new Logger(FlurryPlugin.class);
    // prefix for start and end timed event
    private String startPrefix = null;
    private String endPrefix = null;
    /**
     * Set only by onSessionStarted, never here or in initFlurry.
     */
    private AtomicBoolean isFlurryReady = new AtomicBoolean(false);


    private void initFlurry() {
        if (!isFlurryReady.get()) {
            FlurryAgent.Builder faBuilder = new FlurryAgent.Builder();
            if (isDebug()) {
                faBuilder.withLogEnabled(true);
                faBuilder.withLogLevel(Log.VERBOSE);
            }
            // A value of 0, the default when the key is missing, leaves the SDK's own
            // session-continuation setting untouched.
            long continueSessionMillis = getEnvars().optLong("continueSessionMillis", 0);
            if (continueSessionMillis != 0) {
                faBuilder.withContinueSessionMillis(continueSessionMillis);
            }
            faBuilder.withCaptureUncaughtExceptions(getEnvars().optBoolean("shouldCaptureUncaughtExceptions", false));

            // Register listener
            faBuilder.withListener(this);

            // The apiKey is read with optString, but every caller checks has(KEY_APIKEY) first.
            faBuilder.build(getGalnofenContext().getContext(), getEnvars().optString(KEY_APIKEY));
        }
    }

    @Override
    public void onEnvarsUpdate() {
        // An envars update and an initial load go through the same path, onEnvarsChanged.
        onEnvarsLoad();
    }

    @Override
    public void onEnvarsLoad() {
        onEnvarsChanged();
    }

    private void onEnvarsChanged() {
        if (isEnabled()) {
            if (getEnvars().has(KEY_APIKEY)) {
                initFlurry();
            } else {
                // An enabled plugin without apiKey throws from the envars callback, and the
                // prefixes below are then left unchanged.
                throw new RuntimeException("Flurry : Api key not found.");
            }
            // Both prefixes are re-read on every envars change with null as the fallback, so
            // removing them from envars turns timed-event handling off.
            startPrefix = JsonHelper.traverse(getEnvars(), "timedEvents", "startPrefix").asString(null);
            endPrefix = JsonHelper.traverse(getEnvars(), "timedEvents", "endPrefix").asString(null);
        }
    }

    @Override
    public void init() {
        // The install id becomes the Flurry user id, and onOptOutChange applies the initial
        // location-reporting choice.
        FlurryAgent.setLogEvents(true);

        // Use the install id as the Flurry user id
        FlurryAgent.setUserId(getGalnofenContext().getDeviceIdentifiers().getInstallId().getId());

        onOptOutChange();
    }

    @Override
    public void onStart(android.app.Activity activity) {
        // initFlurry runs before the session starts, so the agent exists even when no envars
        // callback has built it yet.
        if (isEnabled() && getEnvars().has(KEY_APIKEY)) {
            initFlurry();
            FlurryAgent.onStartSession(activity);
        }
    }

    @Override
    public void onStop(android.app.Activity activity) {
        // Unlike onStart, this does not check apiKey.
        if (isEnabled()) {
            FlurryAgent.onEndSession(activity);
        }
    }

    @Override
    public void onReportAppEvent(String event, Map<String, String> parameters, android.app.Activity activity, CallbackContext context) {
        if (isEnabled()) {
            boolean timed = false;
            boolean end = false;
            // The start prefix is checked first and the prefix is stripped. For example, with
            // startPrefix "start_" the event "start_level" is logged as a timed "level". With
            // endPrefix "end_" the event "end_level" ends the timed event "level".
            if (startPrefix != null && event.startsWith(startPrefix)) {
                timed = true;
                event = event.substring(startPrefix.length());
            } else if (endPrefix != null && event.startsWith(endPrefix)) {
                timed = true;
                end = true;
                event = event.substring(endPrefix.length());
            }

            // Non-empty parameters select the overloads that take a map. A null or empty map uses
            // the overloads without parameters.
            if (parameters != null && !parameters.isEmpty()) {
                if (!end) {
                    // log with param
                    LOGGER.d("Logging %s event '%s' with args: %s", timed ? "timed" : "", event, parameters.toString());
                    FlurryAgent.logEvent(event, parameters, timed);
                } else {
                    // end timed event
                    LOGGER.d("Ending timed event '%s' with args: %s", event, parameters.toString());
                    FlurryAgent.endTimedEvent(event, parameters);
                }
            } else {
                if (!end) {
                    //log event
                    LOGGER.d("Logging %s event '%s'", timed ? "timed" : "", event);
                    FlurryAgent.logEvent(event, timed);
                } else {
                    //end timed event
                    LOGGER.d("Ending timed event '%s'", event);
                    FlurryAgent.endTimedEvent(event);
                }
            }
        }
    }

    @Override
    public void onOptOutChange() {
        boolean reportLocation = false;
        // Location is reported only when envars enable reportLocation and the user has not opted
        // out of location tracking. Every other case sets it to false.
        if (getEnvars().optBoolean("reportLocation", false) && !(getGalnofenServices().getOptOut().isOptOutLocationTracking())) {
            reportLocation = true;
        }
        FlurryAgent.setReportLocation(reportLocation);
    }


    @Override
    public void onSessionStarted() {
        // Called by the agent because this plugin was registered as its listener in initFlurry.
        isFlurryReady.set(true);
        LOGGER.d("Flurry session started.");
    }

    @Override
    public void onPurchaseEventRequest(TrackIapInfo trackIapInfo) {
    }

    @Override
    public void onPurchaseEventComplete(TrackIapInfo trackIapInfo) {
        // Purchases are logged only when envars set trackIap. The product title, SKU, quantity,
        // price, currency and transaction id go to logPayment, with null for the extra parameters.
        if (getEnvars().optBoolean(KEY_IAPTRACKING, false)) {
            FlurryAgent.logPayment(trackIapInfo.getAppStoreProductTitle(),
                    trackIapInfo.getAppStoreSku(), trackIapInfo.getQuantity(), trackIapInfo.getPrice(), trackIapInfo.getCurrency(), trackIapInfo.getTransactionId(), null);
        }
    }

    @Override
    public void onPurchaseEventCancel(TrackIapInfo trackIapInfo) {
    }

    @Override
    public void onPurchaseEventFail(TrackIapInfo trackIapInfo, HashMap<String, String> info) {
    }

    @Override
    public void onRestoreEventRequest() {
    }

    @Override
    public void onRestoreEventComplete(HashMap<String, String> info) {
    }

    @Override
    public void onRestoreEventFail(HashMap<String, String> info) {
    }

}
