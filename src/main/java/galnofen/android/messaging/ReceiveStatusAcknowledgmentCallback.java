package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;

/**
 * Actions to be taken when a {@link StatusAcknowledgment} is received.
 */
public interface ReceiveStatusAcknowledgmentCallback extends Callback, ReceiveMessagingCallback {
    /**
     * Receives the acknowledgment alone, with no CallbackContext or exception.
     */
    public void onReceiveStatusAcknowledgment(final StatusAcknowledgment acknowledgment);
}
