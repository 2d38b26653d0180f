// Stand-in for the OneSignal SDK's OSNotificationOpenResult: the notification opened and how.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
