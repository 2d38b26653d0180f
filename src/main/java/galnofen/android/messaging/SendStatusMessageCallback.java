package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.impl.SendMessagingCallback;

/**
 * Callback interface for sending a {@link StatusMessage}.
 */
public interface SendStatusMessageCallback extends Callback, SendMessagingCallback {
    /**
     * @param originalMessage the message its send command returned (the outbox copy)
     * @param sentMessage     the message the server keeps, or null when sending failed
     */
    public void onSendStatusMessage(
            final StatusMessage originalMessage,
            final StatusMessage sentMessage,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
