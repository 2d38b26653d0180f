// Stand-in for Facebook Audience Network's AdSettings: test devices and the fill switch; loads answer no fill (1001) unless setFill(true).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AdSettings {
    private static final Set<String> testDevices = new CopyOnWriteArraySet<>();
    static volatile boolean fill;

    private AdSettings() {
    }

    /** Test hook: while true, banner and interstitial loads get an ad; otherwise they fail with 1001 (no fill). */
    public static void setFill(boolean fill) {
        AdSettings.fill = fill;
    }

    public static void addTestDevices(Collection<String> deviceIdHashes) {
        testDevices.addAll(deviceIdHashes);
    }

    public static void clearTestDevices() {
        testDevices.clear();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
