package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.impl.SendMessagingCallback;

/**
 * Callback interface for sending a {@link CustomResponseAcknowledgment}.
 */
public interface SendCustomResponseAcknowledgmentCallback extends Callback, SendMessagingCallback {
    /**
     * @param originalAcknowledgment the acknowledgment its send command returned (the outbox copy)
     * @param sentAcknowledgment     the acknowledgment the server keeps, or null when sending failed
     */
    public void onSendCustomResponseAcknowledgment(
            final CustomResponseAcknowledgment originalAcknowledgment,
            final CustomResponseAcknowledgment sentAcknowledgment,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
