package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.CargoSupport;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

import org.json.JSONObject;

/**
 * A friend request {@link Message}: the requesting member asks the target to be friends; acknowledging it with "accept" makes the two members friends.
 */
public class FriendRequestMessage extends Message<FriendRequestAcknowledgment> implements CargoSupport {

    /**
     * Supplies the stored acknowledgment on demand, so Message can load it lazily.
     */
    private final AcknowledgmentFactory<FriendRequestMessage, FriendRequestAcknowledgment> acknowledgmentFactory;

    public FriendRequestMessage(
            final JSONObject body,
            final SourceAddress sourceAddress,
            final TargetAddress targetAddress,
            final AcknowledgmentFactory<FriendRequestMessage, FriendRequestAcknowledgment> acknowledgmentFactory) throws Exception {
        super(body, sourceAddress, targetAddress);
        this.acknowledgmentFactory = acknowledgmentFactory;
    }

    /**
     * Reached only while Message has no cached acknowledgment. A null result is not cached, so it
     * is asked again on a later call.
     */
    @Override
    protected FriendRequestAcknowledgment getAcknowledgmentFromDisk() {
        return acknowledgmentFactory.createAcknowledgment(this);
    }

    /** The request's text, or defaultString when it has none. */
    public String getText(final String defaultString) {
        return super.getTextInternal(defaultString);
    }

    /**
     * Overridden only to expose the cargo as CargoSupport requires. It is null when the body has
     * none.
     */
    @Override
    public JSONObject getCargo() {
        return super.getCargo();
    }

    /**
     * Acknowledges this message with the given acknowledgment type.
     */
    public SendFriendRequestAcknowledgmentCommand sendAcknowledgment(final String acknowledgmentType) {
        // Bound to the shared GalnofenInternal instance, not one held by the message.
        return new SendFriendRequestAcknowledgmentCommand(GalnofenInternal.getInstance(), this, acknowledgmentType);
    }
}
