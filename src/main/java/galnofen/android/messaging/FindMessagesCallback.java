/*
 * Declares the one method an untyped message query reports to, with a list that can mix messages
 * of every type.
 */
package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link Messages#find()}.
 */
public interface FindMessagesCallback extends Callback {
    /**
     * Message is generic in its acknowledgment type, and a list that mixes message types has no
     * single type argument, so the raw type is used.
     */
    @SuppressWarnings("rawtypes")
    public void onFindMessages(
            final ArrayList<Message> messages,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
