/*
 * Acknowledges a received FriendRequestMessage with a given acknowledgment type through the base
 * acknowledgment command. It supplies only its message type string. Unlike the custom and status
 * acknowledgment commands, it overrides no cargo setter.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendAcknowledgmentCommand;

/**
 * Sends a {@link FriendRequestAcknowledgment}; the outcome reaches the global {@link SendFriendRequestAcknowledgmentCallback}s.
 */
public class SendFriendRequestAcknowledgmentCommand extends
        BaseSendAcknowledgmentCommand<SendFriendRequestAcknowledgmentCommand, FriendRequestMessage, FriendRequestAcknowledgment> {

    protected SendFriendRequestAcknowledgmentCommand(final GalnofenInternal galnofen, final FriendRequestMessage message, final String acknowledgmentType) {
        super(galnofen, message, acknowledgmentType);
    }

    @Override
    protected String getMessageType() {
        return "a:f";
    }
}
