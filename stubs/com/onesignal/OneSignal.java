// Stand-in for the OneSignal SDK: local device registration (ids kept in SharedPreferences), subscription state, and opened notifications handed to the app; no network.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import org.json.JSONObject;

public class OneSignal {
    private static final String PREFS = "onesignal_stand_in";

    private static SharedPreferences prefs;
    private static NotificationOpenedHandler openedHandler;

    public enum OSInFocusDisplayOption {
        None,
        InAppAlert,
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private NotificationOpenedHandler handler;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /** Registers this device: a player id and a push token are made once and kept. */
        public void init() {
            synchronized (OneSignal.class) {
                prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                openedHandler = handler;
                if (!prefs.contains("userId")) {
                    prefs.edit().putString("userId", UUID.randomUUID().toString())
                            .putString("registrationId", UUID.randomUUID().toString().replace("-", ""))
                            .putBoolean("subscribed", true).apply();
                }
            }
        }
    }

    public static void setInFocusDisplaying(OSInFocusDisplayOption option) {
        // No notification is shown here, in focus or not.
    }

    /** Answers on the main thread once the device is registered (nothing before init). */
    public static void idsAvailable(final IdsAvailableHandler handler) {
        final SharedPreferences p;
        synchronized (OneSignal.class) {
            p = prefs;
        }
        if (p == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.idsAvailable(p.getString("userId", null), p.getString("registrationId", null));
            }
        });
    }

    public static synchronized void setSubscription(boolean enable) {
        if (prefs != null) {
            prefs.edit().putBoolean("subscribed", enable).apply();
        }
    }

    /**
     * A notification the user opened, as the service would deliver it: handed to the opened handler
     * only while this device is registered and subscribed (an unsubscribed device gets no pushes).
     */
    public static boolean openNotification(String body, JSONObject additionalData, boolean isAppInFocus) {
        NotificationOpenedHandler handler;
        synchronized (OneSignal.class) {
            if (prefs == null || !prefs.getBoolean("subscribed", true) || openedHandler == null) {
                return false;
            }
            handler = openedHandler;
        }
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.body = body;
        payload.additionalData = additionalData;
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        notification.isAppInFocus = isAppInFocus;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        result.action = new OSNotificationAction();
        result.action.type = OSNotificationAction.ActionType.Opened;
        handler.notificationOpened(result);
        return true;
    }
}
