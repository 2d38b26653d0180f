package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.impl.SendMessagingCallback;

/**
 * Callback interface for sending an {@link CouponAcknowledgment}.
 */
public interface SendCouponAcknowledgmentCallback extends Callback, SendMessagingCallback {
    /**
     * Handles the event resulting from sending an {@link CouponAcknowledgment}.
     *
     * @param originalAcknowledgment The original {@link CouponAcknowledgment} to send.
     * @param sentAcknowledgment The sent {@link CouponAcknowledgment} from Galnofen Server.
     * @param callbackContext The {@link CallbackContext} instance.
     * @param exception {@code null} if this operation succeeded.
     *                           Otherwise, {@link GalnofenException} caused by this operation.
     */
    public void onSendCouponAcknowledgment(
            final CouponAcknowledgment originalAcknowledgment,
            final CouponAcknowledgment sentAcknowledgment,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
