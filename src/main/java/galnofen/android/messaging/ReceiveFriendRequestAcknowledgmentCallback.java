package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;

/**
 * Actions to be taken when a {@link FriendRequestAcknowledgment} is received.
 */
public interface ReceiveFriendRequestAcknowledgmentCallback extends Callback, ReceiveMessagingCallback {
    /**
     * Receives the friend request acknowledgment alone, with no CallbackContext or exception.
     */
    public void onReceiveFriendRequestAcknowledgment(final FriendRequestAcknowledgment acknowledgment);
}
