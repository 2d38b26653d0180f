package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.impl.SendMessagingCallback;

/**
 * Callback interface for sending a {@link CustomRequestAcknowledgment}.
 */
public interface SendCustomRequestAcknowledgmentCallback extends Callback, SendMessagingCallback {
    /**
     * @param originalAcknowledgment the acknowledgment its send command returned (the outbox copy)
     * @param sentAcknowledgment     the acknowledgment the server keeps, or null when sending failed
     */
    public void onSendCustomRequestAcknowledgment(
            final CustomRequestAcknowledgment originalAcknowledgment,
            final CustomRequestAcknowledgment sentAcknowledgment,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
