/*
 * Declares the one method a friend-request query reports to, which passes the found friend
 * requests, the callback context and any exception together in a single call.
 */
package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link FriendRequestMessage} queries.
 */
public interface FindFriendRequestMessagesCallback extends Callback {
    public void onFindFriendRequestMessage(
            final ArrayList<FriendRequestMessage> messages,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
