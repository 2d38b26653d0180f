// Stand-in for the OneSignal SDK's OSNotificationAction: what the user did with a notification.
package com.onesignal;

public class OSNotificationAction {
    public ActionType type;

    public enum ActionType {
        Opened,
        ActionTaken
    }
}
