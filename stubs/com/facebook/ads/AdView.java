// Stand-in for Facebook Audience Network's AdView: a plain banner view whose load fails with 1001 (no fill) unless AdSettings.setFill(true).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private volatile AdListener listener;

    /**
     * Placement id and size are ignored, unlike the SDK's view.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        final boolean fill = AdSettings.fill;
        AdSettings.post(() -> {
            AdListener l = listener;
            if (l == null) {
                return;
            }
            if (fill) {
                l.onAdLoaded(this);
            } else {
                l.onError(this, AdError.NO_FILL);
            }
        });
    }
}
