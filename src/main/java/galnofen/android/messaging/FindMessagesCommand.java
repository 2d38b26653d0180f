/*
 * Query command for messages of every type, reached through Messages.find(); it differs from the
 * typed find commands only in supplying no type code.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseFindMessageCommand;

/**
 * Queries the messages of every type.
 */
public class FindMessagesCommand extends BaseFindMessageCommand<FindMessagesCommand, FindMessagesCallback> {

    protected FindMessagesCommand(final GalnofenInternal galnofen) {
        // Generic type arguments are erased at run time, so this Class object is the only run-time
        // form of the callback type the base command receives.
        super(galnofen, FindMessagesCallback.class);
    }

    /** Every type. */
    @Override
    protected String getMessageType() {
        return null;
    }
}
