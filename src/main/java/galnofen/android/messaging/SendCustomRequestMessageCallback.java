package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.impl.SendMessagingCallback;

/**
 * Callback interface for sending a {@link CustomRequestMessage}.
 */
public interface SendCustomRequestMessageCallback extends Callback, SendMessagingCallback {
    /**
     * @param originalMessage the message its send command returned (the outbox copy)
     * @param sentMessage     the message the server keeps, or null when sending failed
     */
    public void onSendCustomRequestMessage(
            final CustomRequestMessage originalMessage,
            final CustomRequestMessage sentMessage,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
