/*
 * Represents a gift of virtual items sent between addresses, with optional text and cargo read
 * from the message body through the base message. The bundle is resolved before construction and
 * passed in. The acknowledgment is built on demand by the injected factory, and sendAcknowledgment
 * creates a command that acknowledges the message as read.
 */
package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.CargoSupport;
import galnofen.android.impl.TextSupport;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

import org.json.JSONObject;

/**
 * A virtual item bundle {@link Message}: a gift of virtual items with their quantities, with an optional text and cargo.
 */
public class VirtualItemBundleMessage extends Message<VirtualItemBundleAcknowledgment> implements CargoSupport, TextSupport {

    private final AcknowledgmentFactory<VirtualItemBundleMessage, VirtualItemBundleAcknowledgment> acknowledgmentFactory;
    private final VirtualItemBundle virtualItemBundle;

    public VirtualItemBundleMessage(
            final JSONObject body,
            final SourceAddress sourceAddress,
            final TargetAddress targetAddress,
            final AcknowledgmentFactory<VirtualItemBundleMessage, VirtualItemBundleAcknowledgment> acknowledgmentFactory,
            final VirtualItemBundle virtualItemBundle) throws Exception {
        super(body, sourceAddress, targetAddress);
        this.acknowledgmentFactory = acknowledgmentFactory;
        this.virtualItemBundle = virtualItemBundle;
    }

    @Override
    protected VirtualItemBundleAcknowledgment getAcknowledgmentFromDisk() {
        // Delegates to the factory given at construction, which builds the acknowledgment from
        // this message.
        return acknowledgmentFactory.createAcknowledgment(this);
    }

    /** The items and quantities given (those of the sender's items this app knows). */
    public VirtualItemBundle getVirtualItemBundle() {
        return virtualItemBundle;
    }

    @Override
    public String getText() {
        // With a null default, a message without text yields null.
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
    public SendVirtualItemBundleAcknowledgmentCommand sendAcknowledgment() {
        // Uses the shared instance and the fixed type "read"; nothing is sent until the returned
        // command is executed.
        return new SendVirtualItemBundleAcknowledgmentCommand(GalnofenInternal.getInstance(), this, "read");
    }
}
