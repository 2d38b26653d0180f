/*
 * Declares the one method a custom request-message query reports to, which passes the found
 * messages, the callback context and any exception together in a single call.
 */
package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link CustomRequestMessage} queries.
 */
public interface FindCustomRequestMessagesCallback extends Callback {
    public void onFindCustomRequestMessages(
            final ArrayList<CustomRequestMessage> messages,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
