/*
 * Query command for status messages; BaseFindMessageCommand does the querying, and this class
 * supplies only its callback interface and its type code.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseFindMessageCommand;

/**
 * Queries {@link StatusMessage}s.
 */
public class FindStatusMessagesCommand extends BaseFindMessageCommand<FindStatusMessagesCommand, FindStatusMessagesCallback> {

    protected FindStatusMessagesCommand(final GalnofenInternal galnofen) {
        // Generic type arguments are erased at run time, so this Class object is the only run-time
        // form of the callback type the base command receives.
        super(galnofen, FindStatusMessagesCallback.class);
    }

    @Override
    protected String getMessageType() {
        // Returning "s" is what makes this query look for status messages.
        return "s";
    }
}
