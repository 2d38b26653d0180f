package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

import org.json.JSONObject;

/**
 * A custom response {@link Message}: an app-defined JSON body; the backend's response to a {@link CustomRequestMessage} also names the acknowledgment type that made it.
 */
public class CustomResponseMessage extends Message<CustomResponseAcknowledgment> {

    private final AcknowledgmentFactory<CustomResponseMessage, CustomResponseAcknowledgment> acknowledgmentFactory;

    public CustomResponseMessage(
            final JSONObject body,
            final SourceAddress sourceAddress,
            final TargetAddress targetAddress,
            final AcknowledgmentFactory<CustomResponseMessage, CustomResponseAcknowledgment> acknowledgmentFactory) throws Exception {
        super(body, sourceAddress, targetAddress);
        this.acknowledgmentFactory = acknowledgmentFactory;
    }

    @Override
    protected CustomResponseAcknowledgment getAcknowledgmentFromDisk() {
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

    /** The acknowledgment type of the request that produced this response, or null for a response the app sent. */
    public String getRequestAcknowledgmentType() {
        // Read from the outer body, beside the nested app body, not from inside it.
        return super.getBody().optString("reqAckTy", null);
    }

    /**
     * Acknowledges this message with the given acknowledgment type.
     */
    public SendCustomResponseAcknowledgmentCommand sendAcknowledgment(final String acknowledgmentType) {
        // The type is sent as given, not fixed to "read".
        return new SendCustomResponseAcknowledgmentCommand(GalnofenInternal.getInstance(), this, acknowledgmentType);
    }
}
