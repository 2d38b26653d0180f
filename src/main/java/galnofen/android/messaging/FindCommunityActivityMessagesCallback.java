/*
 * Receives the outcome of a community activity message query in a single call, carrying the
 * messages found, the command's callback context and an exception.
 */
package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link CommunityActivityMessage} queries.
 */
public interface FindCommunityActivityMessagesCallback extends Callback {
    public void onFindCommunityActivityMessages(
            final ArrayList<CommunityActivityMessage> messages,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
