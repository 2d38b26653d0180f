/*
 * Receives the outcome of a chat message query in a single call, carrying the messages found, the
 * command's callback context and an exception.
 */
package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link ChatMessage} queries.
 */
public interface FindChatMessagesCallback extends Callback {
    public void onFindChatMessages(
            final ArrayList<ChatMessage> messages,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
