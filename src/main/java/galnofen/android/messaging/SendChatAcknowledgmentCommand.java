/*
 * Acknowledgment command for chat messages; BaseSendAcknowledgmentCommand builds and sends it from
 * the acknowledged message and the acknowledgment type, and this class adds only its type code and
 * typed cargo accessors.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendAcknowledgmentCommand;

import org.json.JSONObject;

/**
 * Sends a {@link ChatAcknowledgment}; the outcome reaches the global {@link SendChatAcknowledgmentCallback}s.
 */
public class SendChatAcknowledgmentCommand extends
        BaseSendAcknowledgmentCommand<SendChatAcknowledgmentCommand, ChatMessage, ChatAcknowledgment> {

    protected SendChatAcknowledgmentCommand(final GalnofenInternal galnofen, final ChatMessage message, final String acknowledgmentType) {
        super(galnofen, message, acknowledgmentType);
    }

    @Override
    protected String getMessageType() {
        // Chat messages are sent with the type "t", and this acknowledgment type is that code with
        // "a:" in front.
        return "a:t";
    }

    @Override
    public SendChatAcknowledgmentCommand setCargo(final JSONObject cargo) {
        // Returns this command's own type, so calls chain without a cast.
        return super.setCargo(cargo);
    }

    @Override
    public JSONObject getCargo() {
        return super.getCargo();
    }
}
