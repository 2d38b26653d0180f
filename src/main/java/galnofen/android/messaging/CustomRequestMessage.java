package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

import org.json.JSONObject;

/**
 * A custom request {@link Message}: an app-defined JSON body; acknowledging it with one of its auto-response acknowledgment types makes the backend answer the sender with a {@link CustomResponseMessage}.
 */
public class CustomRequestMessage extends Message<CustomRequestAcknowledgment> {

    private final AcknowledgmentFactory<CustomRequestMessage, CustomRequestAcknowledgment> acknowledgmentFactory;

    public CustomRequestMessage(
            final JSONObject body,
            final SourceAddress sourceAddress,
            final TargetAddress targetAddress,
            final AcknowledgmentFactory<CustomRequestMessage, CustomRequestAcknowledgment> acknowledgmentFactory) throws Exception {
        super(body, sourceAddress, targetAddress);
        this.acknowledgmentFactory = acknowledgmentFactory;
    }

    @Override
    protected CustomRequestAcknowledgment getAcknowledgmentFromDisk() {
        // Delegates to the factory, handing it this message.
        return acknowledgmentFactory.createAcknowledgment(this);
    }

    /** The app-defined body. */
    @Override
    public JSONObject getBody() {
        // The nested "body" object only; null when absent or not an object. super.getBody() still
        // gives the full body.
        return super.getBody().optJSONObject("body");
    }

    /**
     * Acknowledges this message with the given acknowledgment type.
     */
    public SendCustomRequestAcknowledgmentCommand sendAcknowledgment(final String acknowledgmentType) {
        // The type is sent as given; only an auto-response type makes the backend answer the
        // sender.
        return new SendCustomRequestAcknowledgmentCommand(GalnofenInternal.getInstance(), this, acknowledgmentType);
    }
}
