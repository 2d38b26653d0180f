package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;

/**
 * Actions to be taken when a {@link VirtualItemBundleMessage} is received.
 */
public interface ReceiveVirtualItemBundleMessageCallback extends Callback, ReceiveMessagingCallback {
    /**
     * Receives the bundle message alone, with no CallbackContext or exception.
     */
    public void onReceiveVirtualItemBundleMessage(final VirtualItemBundleMessage message);
}
