package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

import org.json.JSONObject;

/**
 * A community activity {@link Message}: the backend tells a community's members that its membership changed (who joined, left, was removed, or manages it now).
 */
public class CommunityActivityMessage extends Message<CommunityActivityAcknowledgment> {

    private final AcknowledgmentFactory<CommunityActivityMessage, CommunityActivityAcknowledgment> acknowledgmentFactory;

    public CommunityActivityMessage(
            final JSONObject body,
            final SourceAddress sourceAddress,
            final TargetAddress targetAddress,
            final AcknowledgmentFactory<CommunityActivityMessage, CommunityActivityAcknowledgment> acknowledgmentFactory) throws Exception {
        super(body, sourceAddress, targetAddress);
        this.acknowledgmentFactory = acknowledgmentFactory;
    }

    @Override
    protected CommunityActivityAcknowledgment getAcknowledgmentFromDisk() {
        // Delegates to the factory, handing it this message; a new call builds a new
        // acknowledgment.
        return acknowledgmentFactory.createAcknowledgment(this);
    }

    /** The activity's text, or defaultString when it has none. */
    public String getText(final String defaultString) {
        // The only text accessor here; pass null to get null when there is no text.
        return super.getTextInternal(defaultString);
    }

    /**
     * Acknowledges this message as read.
     */
    public SendCommunityActivityAcknowledgmentCommand sendAcknowledgment() {
        // Always acknowledges with the type "read".
        return new SendCommunityActivityAcknowledgmentCommand(GalnofenInternal.getInstance(), this, "read");
    }
}
