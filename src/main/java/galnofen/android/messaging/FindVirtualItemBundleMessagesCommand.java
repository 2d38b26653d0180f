/*
 * Query command for virtual item bundle messages; BaseFindMessageCommand does the querying, and
 * this class supplies only its callback interface and its type code.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseFindMessageCommand;

/**
 * Queries {@link VirtualItemBundleMessage}s.
 */
public class FindVirtualItemBundleMessagesCommand extends BaseFindMessageCommand<FindVirtualItemBundleMessagesCommand, FindVirtualItemBundleMessagesCallback> {

    protected FindVirtualItemBundleMessagesCommand(final GalnofenInternal galnofen) {
        // Generic type arguments are erased at run time, so this Class object is the only run-time
        // form of the callback type the base command receives.
        super(galnofen, FindVirtualItemBundleMessagesCallback.class);
    }

    @Override
    protected String getMessageType() {
        // Returning "g" is what makes this query look for virtual item bundle messages.
        return "g";
    }
}
