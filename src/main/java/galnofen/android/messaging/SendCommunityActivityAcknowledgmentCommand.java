/*
 * Acknowledgment command for community activity messages; BaseSendAcknowledgmentCommand builds and
 * sends it from the acknowledged message and the acknowledgment type, and this class adds only its
 * type code.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendAcknowledgmentCommand;

/**
 * Sends a {@link CommunityActivityAcknowledgment}; the outcome reaches the global {@link SendCommunityActivityAcknowledgmentCallback}s.
 */
public class SendCommunityActivityAcknowledgmentCommand extends
        BaseSendAcknowledgmentCommand<SendCommunityActivityAcknowledgmentCommand, CommunityActivityMessage, CommunityActivityAcknowledgment> {

    protected SendCommunityActivityAcknowledgmentCommand(final GalnofenInternal galnofen, final CommunityActivityMessage message, final String acknowledgmentType) {
        super(galnofen, message, acknowledgmentType);
    }

    @Override
    protected String getMessageType() {
        // Acknowledgment types here follow the pattern "a:" plus the message code, the same
        // pattern the alert and chat acknowledgments use.
        return "a:ca";
    }
}
