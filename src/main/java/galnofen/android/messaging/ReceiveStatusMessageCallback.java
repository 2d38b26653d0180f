package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;

/**
 * Actions to be taken when a {@link StatusMessage} is received.
 */
public interface ReceiveStatusMessageCallback extends Callback, ReceiveMessagingCallback {
    /**
     * Receives the message alone, with no CallbackContext or exception.
     */
    public void onReceiveStatusMessage(final StatusMessage message);
}
