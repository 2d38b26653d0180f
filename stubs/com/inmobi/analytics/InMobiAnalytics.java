// Stand-in for the InMobi SDK's InMobiAnalytics: records sessions, tagged events and transactions in memory.
package com.inmobi.analytics;

import android.content.Intent;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InMobiAnalytics {
    /** One [name, params or null] entry per tagEvent call. */
    public static final List<List<Object>> taggedEvents = new CopyOnWriteArrayList<>();
    /** One [INAPP_PURCHASE_DATA, DETAILS_LIST] entry per tagTransactionManually call. */
    public static final List<List<Object>> taggedTransactions = new CopyOnWriteArrayList<>();
    /** Whether a session started by hand is open. */
    public static volatile boolean inSession;

    private InMobiAnalytics() {
    }

    public static void startSessionManually() {
        inSession = true;
    }

    public static void endSessionManually() {
        inSession = false;
    }

    public static void tagEvent(String name) {
        taggedEvents.add(Arrays.<Object>asList(name, null));
    }

    public static void tagEvent(String name, Map<String, String> params) {
        taggedEvents.add(Arrays.<Object>asList(name, new HashMap<String, String>(params)));
    }

    public static void tagTransactionManually(Intent purchaseData, Bundle skuDetails) {
        taggedTransactions.add(Arrays.<Object>asList(purchaseData.getStringExtra("INAPP_PURCHASE_DATA"),
            skuDetails.getStringArrayList("DETAILS_LIST")));
    }
}
