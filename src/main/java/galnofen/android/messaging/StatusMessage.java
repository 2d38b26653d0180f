/*
 * A received status message carrying text and an optional JSON cargo. Its stored acknowledgment is
 * produced by the AcknowledgmentFactory given at construction. sendAcknowledgment creates a
 * SendStatusAcknowledgmentCommand for this message against the shared Galnofen instance.
 */
package galnofen.android.messaging;

import galnofen.android.impl.CargoSupport;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.TextSupport;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

import org.json.JSONObject;

/**
 * A status {@link Message}: a text with an optional cargo.
 */
public class StatusMessage extends Message<StatusAcknowledgment> implements CargoSupport, TextSupport {

    /**
     * Held so getAcknowledgmentFromDisk can produce the acknowledgment. The constructor stores it
     * unchecked, so a null factory fails only when that method runs.
     */
    private final AcknowledgmentFactory<StatusMessage, StatusAcknowledgment> acknowledgmentFactory;

    public StatusMessage(
            final JSONObject body,
            final SourceAddress sourceAddress,
            final TargetAddress targetAddress,
            final AcknowledgmentFactory<StatusMessage, StatusAcknowledgment> acknowledgmentFactory) throws Exception {
        super(body, sourceAddress, targetAddress);
        this.acknowledgmentFactory = acknowledgmentFactory;
    }

    @Override
    protected StatusAcknowledgment getAcknowledgmentFromDisk() {
        return acknowledgmentFactory.createAcknowledgment(this);
    }

    @Override
    public String getText() {
        // Passes null where the overload below passes the caller's default.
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
     * Acknowledges this message with the given acknowledgment type.
     */
    public SendStatusAcknowledgmentCommand sendAcknowledgment(final String acknowledgmentType) {
        // Uses the process-wide instance from GalnofenInternal.getInstance rather than one tied to
        // this message.
        return new SendStatusAcknowledgmentCommand(GalnofenInternal.getInstance(), this, acknowledgmentType);
    }
}
