// Stand-in for the Tapjoy SDK's TJPlacement: a request answers no fill (success without content) unless Tapjoy.setFill(true); shown content closes at once.
package com.tapjoy;

import android.content.Context;

import java.util.UUID;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private volatile String guid;
    private volatile boolean contentAvailable;
    private volatile boolean contentReady;

    public TJPlacement(Context context, String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public String getGUID() {
        return guid;
    }

    public boolean isContentAvailable() {
        return contentAvailable;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void requestContent() {
        final boolean fill = Tapjoy.fill;
        Tapjoy.post(() -> {
            if (!Tapjoy.isConnected()) {
                listener.onRequestFailure(this, new TJError("Tapjoy is not connected"));
                return;
            }
            guid = UUID.randomUUID().toString();
            contentAvailable = fill;
            listener.onRequestSuccess(this);
            if (fill) {
                contentReady = true;
                listener.onContentReady(this);
            }
        });
    }

    /**
     * Unlike Tapjoy, nothing is displayed and onPurchaseRequest or onRewardRequest never fires;
     * onContentShow and onContentDismiss follow each other in one main-thread task.
     */
    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentAvailable = false;
        contentReady = false;
        Tapjoy.post(() -> {
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        });
    }
}
