/*
 * Represents a custom message whose envelope the Message superclass parses. The overridden getBody
 * exposes only the app's own payload, which sits under a nested body key. The factory passed at
 * construction is kept so getAcknowledgmentFromDisk can build this message's acknowledgment on
 * demand. sendAcknowledgment passes through whatever acknowledgment type the caller gives.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

import org.json.JSONObject;

/**
 * A custom {@link Message}: an app-defined JSON body.
 */
public class CustomMessage extends Message<CustomAcknowledgment> {

    private final AcknowledgmentFactory<CustomMessage, CustomAcknowledgment> acknowledgmentFactory;

    public CustomMessage(
            final JSONObject body,
            final SourceAddress sourceAddress,
            final TargetAddress targetAddress,
            final AcknowledgmentFactory<CustomMessage, CustomAcknowledgment> acknowledgmentFactory) throws Exception {
        super(body, sourceAddress, targetAddress);
        this.acknowledgmentFactory = acknowledgmentFactory;
    }

    @Override
    protected CustomAcknowledgment getAcknowledgmentFromDisk() {
        return acknowledgmentFactory.createAcknowledgment(this);
    }

    /** The app-defined body. */
    @Override
    public JSONObject getBody() {
        // Reads the nested body key of the full message body, so the result is null when that key
        // is missing or is not an object.
        return super.getBody().optJSONObject("body");
    }

    /**
     * Acknowledges this message with the given acknowledgment type.
     */
    public SendCustomAcknowledgmentCommand sendAcknowledgment(final String acknowledgmentType) {
        return new SendCustomAcknowledgmentCommand(GalnofenInternal.getInstance(), this, acknowledgmentType);
    }
}
