/*
 * Acknowledgment command for alert messages; BaseSendAcknowledgmentCommand builds and sends it
 * from the acknowledged message and the acknowledgment type, and this class adds only its type
 * code and typed cargo accessors.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendAcknowledgmentCommand;

import org.json.JSONObject;

/**
 * Sends a {@link AlertAcknowledgment}; the outcome reaches the global {@link SendAlertAcknowledgmentCallback}s.
 */
public class SendAlertAcknowledgmentCommand extends
        BaseSendAcknowledgmentCommand<SendAlertAcknowledgmentCommand, AlertMessage, AlertAcknowledgment> {

    protected SendAlertAcknowledgmentCommand(final GalnofenInternal galnofen, final AlertMessage message, final String acknowledgmentType) {
        super(galnofen, message, acknowledgmentType);
    }

    @Override
    protected String getMessageType() {
        // Alert messages are sent with the type "n", and this acknowledgment type is that code
        // with "a:" in front.
        return "a:n";
    }

    @Override
    public SendAlertAcknowledgmentCommand setCargo(final JSONObject cargo) {
        // Returns this command's own type, so calls chain without a cast.
        return super.setCargo(cargo);
    }

    @Override
    public JSONObject getCargo() {
        return super.getCargo();
    }
}
