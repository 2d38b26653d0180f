package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;

/**
 * Actions to be taken when an {@link CouponMessage} is received.
 */
public interface ReceiveCouponMessageCallback extends Callback, ReceiveMessagingCallback {
    /**
     * Handles when {@link CouponMessage} is received.
     *
     * @param message The received {@link CouponMessage}.
     */
    public void onReceiveCouponMessage(final CouponMessage message);
}
