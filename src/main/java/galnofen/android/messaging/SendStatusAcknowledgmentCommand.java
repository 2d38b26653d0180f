/*
 * Acknowledges a received StatusMessage with a given acknowledgment type, and lets the app attach
 * a JSON cargo and read it back. The base acknowledgment command does the sending. This subclass
 * supplies the message type string and cargo accessors typed to itself.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendAcknowledgmentCommand;

import org.json.JSONObject;

/**
 * Sends a {@link StatusAcknowledgment}; the outcome reaches the global {@link SendStatusAcknowledgmentCallback}s.
 */
public class SendStatusAcknowledgmentCommand extends
        BaseSendAcknowledgmentCommand<SendStatusAcknowledgmentCommand, StatusMessage, StatusAcknowledgment> {

    protected SendStatusAcknowledgmentCommand(final GalnofenInternal galnofen, final StatusMessage message, final String acknowledgmentType) {
        super(galnofen, message, acknowledgmentType);
    }

    @Override
    protected String getMessageType() {
        return "a:s";
    }

    /**
     * Narrows the return type so setCargo can be chained on this command.
     */
    @Override
    public SendStatusAcknowledgmentCommand setCargo(final JSONObject cargo) {
        return super.setCargo(cargo);
    }

    /**
     * Re-declared so the cargo can be read through this command's own type.
     */
    @Override
    public JSONObject getCargo() {
        return super.getCargo();
    }
}
