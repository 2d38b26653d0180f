/*
 * Acknowledges a received CustomResponseMessage with a given acknowledgment type and, optionally,
 * a JSON cargo. The base acknowledgment command carries out the send and reports the outcome. This
 * subclass contributes its message type string and a self-typed cargo setter.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendAcknowledgmentCommand;

import org.json.JSONObject;

/**
 * Sends a {@link CustomResponseAcknowledgment}; the outcome reaches the global {@link SendCustomResponseAcknowledgmentCallback}s.
 */
public class SendCustomResponseAcknowledgmentCommand extends
        BaseSendAcknowledgmentCommand<SendCustomResponseAcknowledgmentCommand, CustomResponseMessage, CustomResponseAcknowledgment> {

    protected SendCustomResponseAcknowledgmentCommand(final GalnofenInternal galnofen, final CustomResponseMessage message, final String acknowledgmentType) {
        super(galnofen, message, acknowledgmentType);
    }

    @Override
    protected String getMessageType() {
        return "a:cr";
    }

    /**
     * Overridden only for the narrower return type, so chained calls stay on this command.
     */
    @Override
    public SendCustomResponseAcknowledgmentCommand setCargo(final JSONObject cargo) {
        return super.setCargo(cargo);
    }
}
