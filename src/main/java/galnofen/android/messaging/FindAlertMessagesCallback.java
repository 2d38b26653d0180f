/*
 * Receives the outcome of an alert message query in a single call, carrying the messages found,
 * the command's callback context and an exception.
 */
package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link AlertMessage} queries.
 */
public interface FindAlertMessagesCallback extends Callback {
    public void onFindAlertMessages(
            final ArrayList<AlertMessage> messages,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
