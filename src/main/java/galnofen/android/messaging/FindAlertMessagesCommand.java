/*
 * Narrows the shared message query to alert messages by giving BaseFindMessageCommand the callback
 * interface and the message type code "n"; the base class runs the query itself.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseFindMessageCommand;

/**
 * Queries {@link AlertMessage}s.
 */
public class FindAlertMessagesCommand extends BaseFindMessageCommand<FindAlertMessagesCommand, FindAlertMessagesCallback> {

    protected FindAlertMessagesCommand(final GalnofenInternal galnofen) {
        super(galnofen, FindAlertMessagesCallback.class);
    }

    @Override
    protected String getMessageType() {
        return "n";
    }
}
