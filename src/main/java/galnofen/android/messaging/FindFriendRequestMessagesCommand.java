/*
 * Query command for friend-request messages; BaseFindMessageCommand does the querying, and this
 * class supplies only its callback interface and its type code.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseFindMessageCommand;

/**
 * Queries {@link FriendRequestMessage}s.
 */
public class FindFriendRequestMessagesCommand extends BaseFindMessageCommand<FindFriendRequestMessagesCommand, FindFriendRequestMessagesCallback> {

    protected FindFriendRequestMessagesCommand(final GalnofenInternal galnofen) {
        // Generic type arguments are erased at run time, so this Class object is the only run-time
        // form of the callback type the base command receives.
        super(galnofen, FindFriendRequestMessagesCallback.class);
    }

    @Override
    protected String getMessageType() {
        // Returning "f" is what makes this query look for friend requests.
        return "f";
    }
}
