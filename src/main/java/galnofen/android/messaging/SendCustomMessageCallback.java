package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.impl.SendMessagingCallback;

/**
 * Callback interface for sending a {@link CustomMessage}.
 */
public interface SendCustomMessageCallback extends Callback, SendMessagingCallback {
    /**
     * @param originalMessage the message its send command returned (the outbox copy)
     * @param sentMessage     the message the server keeps, or null when sending failed
     */
    public void onSendCustomMessage(
            final CustomMessage originalMessage,
            final CustomMessage sentMessage,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
