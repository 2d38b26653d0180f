/*
 * Narrows the shared message query to community activity messages by giving BaseFindMessageCommand
 * the callback interface and the message type code "ca"; the base class runs the query itself.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseFindMessageCommand;

/**
 * Queries {@link CommunityActivityMessage}s.
 */
public class FindCommunityActivityMessagesCommand extends BaseFindMessageCommand<FindCommunityActivityMessagesCommand, FindCommunityActivityMessagesCallback> {

    protected FindCommunityActivityMessagesCommand(final GalnofenInternal galnofen) {
        super(galnofen, FindCommunityActivityMessagesCallback.class);
    }

    @Override
    protected String getMessageType() {
        return "ca";
    }
}
