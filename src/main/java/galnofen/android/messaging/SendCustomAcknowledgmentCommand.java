/*
 * Acknowledges a received CustomMessage with an acknowledgment type the app chooses. The base
 * acknowledgment command does the sending and reporting. This subclass supplies only its message
 * type string and a cargo setter.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendAcknowledgmentCommand;

import org.json.JSONObject;

/**
 * Sends a {@link CustomAcknowledgment}; the outcome reaches the global {@link SendCustomAcknowledgmentCallback}s.
 */
public class SendCustomAcknowledgmentCommand extends
        BaseSendAcknowledgmentCommand<SendCustomAcknowledgmentCommand, CustomMessage, CustomAcknowledgment> {

    protected SendCustomAcknowledgmentCommand(final GalnofenInternal galnofen, final CustomMessage message, final String acknowledgmentType) {
        super(galnofen, message, acknowledgmentType);
    }

    @Override
    protected String getMessageType() {
        return "a:c";
    }

    /**
     * Only narrows the return type, so chained calls keep this command's type without a cast.
     */
    @Override
    public SendCustomAcknowledgmentCommand setCargo(final JSONObject cargo) {
        return super.setCargo(cargo);
    }
}
