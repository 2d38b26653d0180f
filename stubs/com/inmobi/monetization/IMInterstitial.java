// Stand-in for the InMobi SDK's IMInterstitial: a load answers no fill unless InMobi.setFill(true); a shown ad closes at once.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.commons.InMobi;

public class IMInterstitial {
    private volatile IMInterstitialListener listener;
    private volatile State state = State.INIT;

    public IMInterstitial(Activity activity, String appId) {
    }

    public void setIMInterstitialListener(IMInterstitialListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    public void loadInterstitial() {
        final boolean fill = InMobi.isFill();
        state = State.LOADING;
        post(() -> {
            state = fill ? State.READY : State.INIT;
            IMInterstitialListener l = listener;
            if (l == null) {
                return;
            }
            if (fill) {
                l.onInterstitialLoaded(this);
            } else {
                l.onInterstitialFailed(this, IMErrorCode.NO_FILL);
            }
        });
    }

    public void show() {
        if (state != State.READY) {
            return;
        }
        state = State.ACTIVE;
        // Unlike InMobi, no screen appears: the show and dismiss callbacks fire back to back in
        // one main-thread task, and the state is INIT before onDismiss.
        post(() -> {
            IMInterstitialListener l = listener;
            if (l != null) {
                l.onShowInterstitialScreen(this);
            }
            state = State.INIT;
            if (l != null) {
                l.onDismissInterstitialScreen(this);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public enum State {
        INIT, LOADING, READY, ACTIVE
    }
}
