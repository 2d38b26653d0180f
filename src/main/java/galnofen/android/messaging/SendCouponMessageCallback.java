package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.impl.SendMessagingCallback;

/**
 * Callback interface for sending a {@link CouponMessage}.
 */
public interface SendCouponMessageCallback extends Callback, SendMessagingCallback {
    /**
     * Handles the event resulting from calling {@link CouponMessages#send(SendableAddress, String, String, VirtualItemBundle)}.
     *
     * @param originalMessage The original {@link CouponMessage} to send.
     * @param sentMessage The sent {@link CouponMessage} from Galnofen Server.
     * @param callbackContext The {@link CallbackContext} instance.
     * @param exception {@code null} if this operation succeeded.
     *                           Otherwise, {@link GalnofenException} caused by this operation.
     */
    public void onSendCouponMessage(
            final CouponMessage originalMessage,
            final CouponMessage sentMessage,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
