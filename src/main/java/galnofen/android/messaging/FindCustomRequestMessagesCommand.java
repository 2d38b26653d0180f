/*
 * Query command for custom request messages; BaseFindMessageCommand does the querying, and this
 * class supplies only its callback interface and its type code.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseFindMessageCommand;

/**
 * Queries {@link CustomRequestMessage}s.
 */
public class FindCustomRequestMessagesCommand extends BaseFindMessageCommand<FindCustomRequestMessagesCommand, FindCustomRequestMessagesCallback> {

    protected FindCustomRequestMessagesCommand(final GalnofenInternal galnofen) {
        // Generic type arguments are erased at run time, so this Class object is the only run-time
        // form of the callback type the base command receives.
        super(galnofen, FindCustomRequestMessagesCallback.class);
    }

    @Override
    protected String getMessageType() {
        // Returning "cq" is what makes this query look for custom request messages.
        return "cq";
    }
}
