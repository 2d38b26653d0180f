// Stand-in for the Tapjoy SDK's entry class: connects locally, answers placements with no fill unless setFill(true), keeps a currency balance; actions, events and purchases go to no server.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class Tapjoy {
    static final String CURRENCY_NAME = "Coins";

    static volatile boolean fill;
    private static volatile boolean connected;
    private static volatile TJEarnedCurrencyListener earnedCurrencyListener;
    private static int balance;

    private Tapjoy() {
    }

    /** Test hook: while true, placement requests get content; otherwise they answer no fill. */
    public static void setFill(boolean fill) {
        Tapjoy.fill = fill;
    }

    /** Test hook: the user completed an offer worth amount; the balance grows and the earned-currency listener hears of it. */
    public static void earnCurrency(final int amount) {
        synchronized (Tapjoy.class) {
            balance += amount;
        }
        final TJEarnedCurrencyListener listener = earnedCurrencyListener;
        if (listener != null) {
            post(() -> listener.onEarnedCurrency(CURRENCY_NAME, amount));
        }
    }

    /**
     * The SDK key is never checked and connect always succeeds here, unlike Tapjoy, which reports
     * onConnectFailure for a key it does not know.
     */
    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, final TJConnectListener listener) {
        // Nothing to reach over the network: the connection is made here and reported like the SDK does, later.
        post(() -> {
            connected = true;
            listener.onConnectSuccess();
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setDebugEnabled(boolean enabled) {
        // The stand-in writes no log.
    }

    public static void onActivityStart(Activity activity) {
        // No session to keep: nothing is reported to a server.
    }

    public static void onActivityStop(Activity activity) {
    }

    public static void setUserID(String userId) {
        // Only the server would use the user id.
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void actionComplete(String actionId) {
    }

    public static void trackEvent(String name) {
    }

    public static void trackPurchase(String productId, String currencyCode, double price, String campaignId) {
    }

    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        final int current;
        synchronized (Tapjoy.class) {
            current = balance;
        }
        post(() -> listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, current));
    }

    public static void spendCurrency(int amount, final TJSpendCurrencyListener listener) {
        final int left;
        synchronized (Tapjoy.class) {
            left = amount <= balance ? balance - amount : -1;
            if (left >= 0) {
                balance = left;
            }
        }
        post(() -> {
            if (left >= 0) {
                listener.onSpendCurrencyResponse(CURRENCY_NAME, left);
            } else {
                listener.onSpendCurrencyResponseFailure("Balance too low");
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
