/*
 * Declares the one method a custom-message query reports to, which hands over the found messages,
 * the callback context and any exception together in a single call.
 */
package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link CustomMessage} queries.
 */
public interface FindCustomMessagesCallback extends Callback {
    public void onFindCustomMessages(
            final ArrayList<CustomMessage> messages,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
