/*
 * Declares the one method a status-message query reports to, which passes the found messages, the
 * callback context and any exception together in a single call.
 */
package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link StatusMessage} queries.
 */
public interface FindStatusMessagesCallback extends Callback {
    public void onFindStatusMessages(
            final ArrayList<StatusMessage> messages,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
