// Stand-in for the Facebook SDK's FacebookSdk: nothing to set up, as no call goes to Facebook.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }

    public static void setApplicationId(String appId) {
    }
}
