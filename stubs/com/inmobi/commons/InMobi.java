// Stand-in for the InMobi SDK's InMobi: initialization, log level and the fill switch; ad requests answer no fill unless setFill(true).
package com.inmobi.commons;

import android.app.Activity;

public final class InMobi {
    private static volatile boolean fill;

    private InMobi() {
    }

    /** Test hook: while true, banner and interstitial requests get an ad; otherwise they answer no fill. */
    public static void setFill(boolean fill) {
        InMobi.fill = fill;
    }

    /** Whether a request made now gets an ad. */
    public static boolean isFill() {
        return fill;
    }

    public static void initialize(Activity activity, String appId) {
        // Requests are answered locally: nothing to set up.
    }

    public static void setLogLevel(LOG_LEVEL level) {
        // The stand-in writes no log.
    }

    public enum LOG_LEVEL {
        NONE, DEBUG, VERBOSE
    }
}
