package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;

/**
 * Actions to be taken when a {@link FriendRequestMessage} is received.
 */
public interface ReceiveFriendRequestMessageCallback extends Callback, ReceiveMessagingCallback {
    /**
     * Receives the friend request alone, with no CallbackContext or exception.
     */
    public void onReceiveFriendRequestMessage(final FriendRequestMessage message);
}
