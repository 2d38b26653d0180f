package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;

/**
 * Actions to be taken when an {@link CouponAcknowledgment} is received.
 */
public interface ReceiveCouponAcknowledgmentCallback extends Callback, ReceiveMessagingCallback {
    /**
     * Handles the event when a {@link CouponAcknowledgment} is received.
     *
     * @param acknowledgment The received {@link CouponAcknowledgment}.
     */
    public void onReceiveCouponAcknowledgment(final CouponAcknowledgment acknowledgment);
}
