/*
 * Query command for custom messages; BaseFindMessageCommand does all the work, and this class
 * supplies only its callback type and its message type code.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseFindMessageCommand;

/**
 * Queries {@link CustomMessage}s.
 */
public class FindCustomMessagesCommand extends BaseFindMessageCommand<FindCustomMessagesCommand, FindCustomMessagesCallback> {

    protected FindCustomMessagesCommand(final GalnofenInternal galnofen) {
        super(galnofen, FindCustomMessagesCallback.class);
    }

    @Override
    protected String getMessageType() {
        // Returning "c" is what makes this query look for custom messages.
        return "c";
    }
}
