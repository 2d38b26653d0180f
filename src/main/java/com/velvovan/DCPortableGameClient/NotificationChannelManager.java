/*
 * Creates an Android notification channel once per id, using a static context and default settings
 * for the name, importance, lights, vibration, lockscreen visibility and light color. setContext
 * must run first, because every createChannel overload reads that context. The shorter overloads
 * fill in the package name as the id and the defaults, then delegate to the full overload.
 */
package com.velvovan.DCPortableGameClient;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;

public class NotificationChannelManager
{
    public static final String NOTIFICATION_CHANNEL_DEFAULT_NAME = "Game";
    public static final int NOTIFICATION_CHANNEL_DEFAULT_IMPORTANCE = NotificationManager.IMPORTANCE_DEFAULT;
    public static final boolean NOTIFICATION_CHANNEL_DEFAULT_LIGHT_ENABLED = false;
    public static final boolean NOTIFICATION_CHANNEL_DEFAULT_VIBRATION_ENABLED = true;
    public static final int NOTIFICATION_CHANNEL_DEFAULT_VISIBILITY = Notification.VISIBILITY_PUBLIC;
    public static final int NOTIFICATION_CHANNEL_DEFAULT_LIGHT_COLOR = Color.GREEN;

    /**
     * Shared by all calls; the context set most recently is the one used.
     */
    protected static Context context = null;

    public static void setContext(Context context)
    {
        NotificationChannelManager.context = context;
    }

    public static void createChannel()
    {
        String channel_id = context.getPackageName();

        createChannel(channel_id);
    }

    public static void createChannel(String channel_id)
    {
        createChannel(channel_id, NOTIFICATION_CHANNEL_DEFAULT_NAME,
                NOTIFICATION_CHANNEL_DEFAULT_IMPORTANCE,
                NOTIFICATION_CHANNEL_DEFAULT_LIGHT_ENABLED,
                NOTIFICATION_CHANNEL_DEFAULT_VIBRATION_ENABLED,
                NOTIFICATION_CHANNEL_DEFAULT_VISIBILITY,
                NOTIFICATION_CHANNEL_DEFAULT_LIGHT_COLOR);
    }

    public static void createChannel(String channel_id, String channel_name,
              int importance, boolean use_lights, boolean use_vibrate,
              int visibility, int light_color)
    {
        NotificationManager notification_mgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        // When a channel with this id already exists nothing is changed, so new arguments have no
        // effect on it.
        NotificationChannel channel = notification_mgr.getNotificationChannel(channel_id);

        if (channel == null)
        {
            channel = new NotificationChannel(channel_id, channel_name, importance);

            channel.enableLights(use_lights);

            channel.setLightColor(light_color);

            channel.enableVibration(use_vibrate);

            channel.setLockscreenVisibility(visibility);

            notification_mgr.createNotificationChannel(channel);
        }
    }
}
