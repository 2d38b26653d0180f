/*
 * Declares the one method a custom response-message query reports to, which passes the found
 * messages, the callback context and any exception together in a single call.
 */
package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link CustomResponseMessage} queries.
 */
public interface FindCustomResponseMessagesCallback extends Callback {
    public void onFindCustomResponseMessages(
            final ArrayList<CustomResponseMessage> messages,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
