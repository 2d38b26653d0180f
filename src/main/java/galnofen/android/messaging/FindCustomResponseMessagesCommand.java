/*
 * Query command for custom response messages; BaseFindMessageCommand does the querying, and this
 * class supplies only its callback interface and its type code.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseFindMessageCommand;

/**
 * Queries {@link CustomResponseMessage}s.
 */
public class FindCustomResponseMessagesCommand extends BaseFindMessageCommand<FindCustomResponseMessagesCommand, FindCustomResponseMessagesCallback> {

    protected FindCustomResponseMessagesCommand(final GalnofenInternal galnofen) {
        // Generic type arguments are erased at run time, so this Class object is the only run-time
        // form of the callback type the base command receives.
        super(galnofen, FindCustomResponseMessagesCallback.class);
    }

    @Override
    protected String getMessageType() {
        // Returning "cr" is what makes this query look for custom response messages.
        return "cr";
    }
}
