// Stand-in for the Flurry SDK's FlurryAgent: once built with an API key, records events and payments in memory and keeps the location setting.
package com.flurry.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlurryAgent {
    /** One [name, params or null, timed] entry per logged event. */
    public static final List<List<Object>> loggedEvents = new CopyOnWriteArrayList<>();
    /** One [productName, productId, quantity, price, currency, transactionId, params] entry per logPayment call. */
    public static final List<List<Object>> loggedPayments = new CopyOnWriteArrayList<>();
    /** The last value given to setReportLocation. */
    public static volatile boolean reportLocation;

    private static volatile String apiKey;
    private static volatile FlurryAgentListener listener;
    private static volatile boolean logEvents = true;
    private static volatile boolean inSession;

    private FlurryAgent() {
    }

    public static void setLogEvents(boolean enabled) {
        logEvents = enabled;
    }

    public static void setUserId(String id) {
        // Only Flurry's server would use the user id.
    }

    public static void setReportLocation(boolean enabled) {
        reportLocation = enabled;
    }

    public static void onStartSession(Activity activity) {
        if (isBuilt() && !inSession) {
            inSession = true;
            final FlurryAgentListener l = listener;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(l::onSessionStarted);
            }
        }
    }

    public static void onEndSession(Activity activity) {
        inSession = false;
    }

    public static void logEvent(String name, boolean timed) {
        logEvent(name, null, timed);
    }

    public static void logEvent(String name, Map<String, String> params, boolean timed) {
        if (isRecording()) {
            loggedEvents.add(Arrays.<Object>asList(name, copy(params), timed));
        }
    }

    public static void endTimedEvent(String name) {
        endTimedEvent(name, null);
    }

    public static void endTimedEvent(String name, Map<String, String> params) {
        // Only Flurry's server would time the event.
    }

    public static void logPayment(String productName, String productId, int quantity, double price, String currency,
                                  String transactionId, Map<String, String> params) {
        if (isRecording()) {
            loggedPayments.add(Arrays.<Object>asList(productName, productId, quantity, price, currency, transactionId, copy(params)));
        }
    }

    /** Nothing is recorded before build() got an API key, nor after setLogEvents(false). */
    private static boolean isRecording() {
        return isBuilt() && logEvents;
    }

    private static boolean isBuilt() {
        return apiKey != null && !apiKey.isEmpty();
    }

    private static Map<String, String> copy(Map<String, String> params) {
        return params == null ? null : new HashMap<String, String>(params);
    }

    public static class Builder {
        private FlurryAgentListener listener;

        public Builder withLogEnabled(boolean enabled) {
            return this; // the stand-in writes no log
        }

        public Builder withLogLevel(int level) {
            // The level is ignored here; the SDK sets its log level from it.
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this; // a session here lasts from onStartSession to onEndSession
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this; // crashes are not reported anywhere
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        public void build(Context context, String apiKey) {
            FlurryAgent.listener = listener;
            FlurryAgent.apiKey = apiKey;
        }
    }
}
