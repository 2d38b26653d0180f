/*
 * Narrows the shared message query to chat messages by giving BaseFindMessageCommand the callback
 * interface and the message type code "t"; the base class runs the query itself.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseFindMessageCommand;

/**
 * Queries {@link ChatMessage}s.
 */
public class FindChatMessagesCommand extends BaseFindMessageCommand<FindChatMessagesCommand, FindChatMessagesCallback> {

    protected FindChatMessagesCommand(final GalnofenInternal galnofen) {
        super(galnofen, FindChatMessagesCallback.class);
    }

    @Override
    protected String getMessageType() {
        return "t";
    }
}
