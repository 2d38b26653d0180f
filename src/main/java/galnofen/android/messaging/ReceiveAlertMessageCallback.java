package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;

/**
 * Actions to be taken when a {@link AlertMessage} is received.
 */
public interface ReceiveAlertMessageCallback extends Callback, ReceiveMessagingCallback {
    /**
     * Receives the message alone, with no CallbackContext or exception.
     */
    public void onReceiveAlertMessage(final AlertMessage message);
}
