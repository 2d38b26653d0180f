// Stand-in for the InMobi SDK's InMobiAnalytics: sessions, events and transactions go to no server, so nothing is kept.
package com.inmobi.analytics;

import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public final class InMobiAnalytics {

    private InMobiAnalytics() {
    }

    public static void startSessionManually() {
    }

    public static void endSessionManually() {
    }

    public static void tagEvent(String name) {
    }

    public static void tagEvent(String name, Map<String, String> params) {
    }

    public static void tagTransactionManually(Intent purchaseData, Bundle skuDetails) {
    }
}
