// Stand-in for the OneSignal SDK's OSNotificationPayload: a notification's text and custom data.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String body;
    public JSONObject additionalData;
}
