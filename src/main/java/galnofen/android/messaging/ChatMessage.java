/*
 * Represents a chat message whose envelope the Message superclass parses; this class adds text and
 * cargo access through the superclass helpers, plus acknowledgment handling. The factory passed at
 * construction is kept so getAcknowledgmentFromDisk can build this message's acknowledgment on
 * demand. sendAcknowledgment creates a command on the shared GalnofenInternal instance with the
 * fixed acknowledgment type "read".
 */
package galnofen.android.messaging;

import galnofen.android.impl.CargoSupport;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.TextSupport;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

import org.json.JSONObject;

/**
 * A chat {@link Message}: a text with an optional cargo.
 */
public class ChatMessage extends Message<ChatAcknowledgment> implements CargoSupport, TextSupport {

    private final AcknowledgmentFactory<ChatMessage, ChatAcknowledgment> acknowledgmentFactory;

    public ChatMessage(
            final JSONObject body,
            final SourceAddress sourceAddress,
            final TargetAddress targetAddress,
            final AcknowledgmentFactory<ChatMessage, ChatAcknowledgment> acknowledgmentFactory) throws Exception {
        super(body, sourceAddress, targetAddress);
        this.acknowledgmentFactory = acknowledgmentFactory;
    }

    @Override
    protected ChatAcknowledgment getAcknowledgmentFromDisk() {
        return acknowledgmentFactory.createAcknowledgment(this);
    }

    @Override
    public String getText() {
        // Passes null as the fallback, which makes this the same as calling getText(null).
        return super.getTextInternal(null);
    }

    @Override
    public String getText(final String defaultString) {
        return super.getTextInternal(defaultString);
    }

    @Override
    public JSONObject getCargo() {
        return super.getCargo();
    }

    /**
     * Acknowledges this message as read.
     */
    public SendChatAcknowledgmentCommand sendAcknowledgment() {
        // The acknowledgment type is fixed here, unlike custom messages, where the caller chooses
        // it.
        return new SendChatAcknowledgmentCommand(GalnofenInternal.getInstance(), this, "read");
    }
}
