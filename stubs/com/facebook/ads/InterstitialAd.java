// Stand-in for Facebook Audience Network's InterstitialAd: a load fails with 1001 (no fill) unless AdSettings.setFill(true); a shown ad closes at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private volatile InterstitialAdListener listener;
    private volatile boolean loaded;
    private volatile boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        final boolean fill = AdSettings.fill;
        AdSettings.post(() -> {
            InterstitialAdListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            loaded = fill;
            if (fill) {
                l.onAdLoaded(this);
            } else {
                l.onError(this, AdError.NO_FILL);
            }
        });
    }

    public void show() {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        // Unlike Audience Network, which shows the ad until the user closes it, this stub reports
        // display and dismissal back to back.
        AdSettings.post(() -> {
            InterstitialAdListener l = listener;
            if (destroyed || l == null) {
                return;
            }
            l.onInterstitialDisplayed(this);
            l.onInterstitialDismissed(this);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
