// Stand-in for the Heyzap SDK: the fetch/display cycle that InterstitialAd and IncentivizedAd share; a displayed ad plays through and closes.
package com.heyzap.sdk.ads;

import android.app.Activity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class FullScreenAd {
    static final String DEFAULT_TAG = "default";

    private final Set<String> fetchedTags = Collections.synchronizedSet(new HashSet<String>());
    volatile HeyzapAds.OnStatusListener statusListener;
    volatile HeyzapAds.OnIncentiveResultListener incentiveListener;

    void fetch(final String tag) {
        final boolean fill = HeyzapAds.fill;
        HeyzapAds.post(() -> {
            if (fill) {
                fetchedTags.add(tag);
            }
            HeyzapAds.OnStatusListener listener = statusListener;
            if (listener != null) {
                if (fill) {
                    listener.onAvailable(tag);
                } else {
                    listener.onFailedToFetch(tag);
                }
            }
        });
    }

    boolean isAvailable(String tag) {
        return fetchedTags.contains(tag);
    }

    void display(Activity activity, final String tag) {
        final boolean shown = fetchedTags.remove(tag);
        if (shown) {
            HeyzapAds.showing = true;
        }
        // Unlike Heyzap, no ad appears and the user does nothing: onShow, the incentive onComplete
        // and onHide run back to back in one main-thread task.
        HeyzapAds.post(() -> {
            HeyzapAds.OnStatusListener listener = statusListener;
            if (!shown) {
                if (listener != null) {
                    listener.onFailedToShow(tag);
                }
                return;
            }
            if (listener != null) {
                listener.onShow(tag);
            }
            if (incentiveListener != null) {
                incentiveListener.onComplete(tag);
            }
            HeyzapAds.showing = false;
            if (listener != null) {
                listener.onHide(tag);
            }
        });
    }
}
