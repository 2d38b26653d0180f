package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;

/**
 * Actions to be taken when a {@link AlertAcknowledgment} is received.
 */
public interface ReceiveAlertAcknowledgmentCallback extends Callback, ReceiveMessagingCallback {
    /**
     * Receives the acknowledgment alone, with no CallbackContext or exception, unlike the find
     * callbacks.
     */
    public void onReceiveAlertAcknowledgment(final AlertAcknowledgment acknowledgment);
}
