package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;

/**
 * Actions to be taken when a {@link VirtualItemBundleAcknowledgment} is received.
 */
public interface ReceiveVirtualItemBundleAcknowledgmentCallback extends Callback, ReceiveMessagingCallback {
    /**
     * Receives the bundle acknowledgment alone, with no CallbackContext or exception.
     */
    public void onReceiveVirtualItemBundleAcknowledgment(final VirtualItemBundleAcknowledgment acknowledgment);
}
