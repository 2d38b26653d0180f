// Stand-in for the InMobi SDK's IMBanner: a plain view whose load answers no fill unless InMobi.setFill(true).
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.inmobi.commons.InMobi;

public class IMBanner extends View {
    private volatile IMBannerListener listener;

    public IMBanner(Activity activity, String appId, int slotSize) {
        super(activity);
    }

    public void setRefreshInterval(int seconds) {
        // Each loadBanner makes one request: the stand-in does not refresh.
    }

    public void setIMBannerListener(IMBannerListener listener) {
        this.listener = listener;
    }

    public void loadBanner() {
        final boolean fill = InMobi.isFill();
        new Handler(Looper.getMainLooper()).post(() -> {
            IMBannerListener l = listener;
            if (l == null) {
                return;
            }
            if (fill) {
                l.onBannerRequestSucceeded(this);
            } else {
                l.onBannerRequestFailed(this, IMErrorCode.NO_FILL);
            }
        });
    }
}
