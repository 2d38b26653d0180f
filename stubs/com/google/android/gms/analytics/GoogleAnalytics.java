// Stand-in for Google Analytics v4's GoogleAnalytics: records every hit its trackers send in memory, none while opted out or in dry run.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GoogleAnalytics {
    /** Every hit sent (tracker fields merged with the hit's own), in order. */
    public static final List<Map<String, String>> sentHits = new CopyOnWriteArrayList<>();

    private static GoogleAnalytics instance;

    private volatile boolean appOptOut;
    private volatile boolean dryRun;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    public Logger getLogger() {
        return level -> {
            // The stand-in writes no log.
        };
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public void setAppOptOut(boolean optOut) {
        appOptOut = optOut;
    }

    public void setLocalDispatchPeriod(int seconds) {
        // Hits are recorded when sent: none waits for a dispatch.
    }

    public void dispatchLocalHits() {
    }

    public void reportActivityStart(Activity activity) {
        // Automatic activity reports are not turned on, so there is nothing to report.
    }

    public void reportActivityStop(Activity activity) {
    }

    void record(Map<String, String> hit) {
        if (!appOptOut && !dryRun) {
            sentHits.add(hit);
        }
    }
}
