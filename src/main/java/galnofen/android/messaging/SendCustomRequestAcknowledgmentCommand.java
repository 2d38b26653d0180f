/*
 * Acknowledges a received CustomRequestMessage with a given acknowledgment type and, optionally, a
 * JSON cargo. Sending and reporting stay in the base acknowledgment command. This class adds only
 * its own message type string and a cargo setter typed to itself.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendAcknowledgmentCommand;

import org.json.JSONObject;

/**
 * Sends a {@link CustomRequestAcknowledgment}; the outcome reaches the global {@link SendCustomRequestAcknowledgmentCallback}s.
 */
public class SendCustomRequestAcknowledgmentCommand extends
        BaseSendAcknowledgmentCommand<SendCustomRequestAcknowledgmentCommand, CustomRequestMessage, CustomRequestAcknowledgment> {

    protected SendCustomRequestAcknowledgmentCommand(final GalnofenInternal galnofen, final CustomRequestMessage message, final String acknowledgmentType) {
        super(galnofen, message, acknowledgmentType);
    }

    @Override
    protected String getMessageType() {
        return "a:cq";
    }

    /**
     * Overridden just to return this concrete type, so setCargo can be chained.
     */
    @Override
    public SendCustomRequestAcknowledgmentCommand setCargo(final JSONObject cargo) {
        return super.setCargo(cargo);
    }
}
