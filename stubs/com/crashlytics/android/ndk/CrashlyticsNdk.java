// Stand-in for Crashlytics NDK: native crash capture needs the native library, which is not here; it only logs that it started.
package com.crashlytics.android.ndk;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class CrashlyticsNdk extends Kit {
    @Override
    protected void onStart(Context context) {
        Log.i("CrashlyticsNdk", "started for " + context.getPackageName());
    }
}
