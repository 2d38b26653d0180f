package galnofen.android.messaging;

import galnofen.android.coupon.CouponInfo;
import galnofen.android.impl.CargoSupport;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.TextSupport;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;
import galnofen.android.virtualitem.VirtualItemBundle;

import org.json.JSONObject;

/**
 * A coupon {@link Message}.
 */
public class CouponMessage extends Message<CouponAcknowledgment> implements CouponInfo, CargoSupport, TextSupport {


    private final String couponCode;
    private final String name;
    private final String description;
    private final String image;
    private final long startTime;
    private final long endTime;
    private final VirtualItemBundle virtualItemBundle;

    private final AcknowledgmentFactory<CouponMessage, CouponAcknowledgment> acknowledgmentFactory;

    /**
     * Constructor.
     *
     * @param body                              The body part of this message.
     * @param sourceAddress                     The source address of this message.
     * @param targetAddress                     The target address of this message.
     * @param acknowledgmentFactory             The factory for creating {@link Acknowledgment}.
     * @param couponCode
     * @param name
     * @param description
     * @param image
     * @param startTime
     * @param endTime
     * @param virtualItemBundle
     * @throws Exception
     */
    public CouponMessage(
            final JSONObject body,
            final SourceAddress sourceAddress,
            final TargetAddress targetAddress,
            final AcknowledgmentFactory<CouponMessage, CouponAcknowledgment> acknowledgmentFactory,
            final String couponCode,
            final String name,
            final String description,
            final String image,
            final long startTime,
            final long endTime,
            final VirtualItemBundle virtualItemBundle) throws Exception {
        // Base class takes body and addresses; the coupon fields below are stored unchanged and
        // are immutable.
        super(body, sourceAddress, targetAddress);
        this.acknowledgmentFactory = acknowledgmentFactory;
        this.couponCode = couponCode;
        this.name = name;
        this.description = description;
        this.image = image;
        this.startTime = startTime;
        this.endTime = endTime;
        this.virtualItemBundle = virtualItemBundle;
    }



    /**
     * Builds the acknowledgment through the injected factory on every call rather than caching
     * one.
     */
    @Override
    protected CouponAcknowledgment getAcknowledgmentFromDisk() {
        return acknowledgmentFactory.createAcknowledgment(this);
    }

    @Override
    public String getCode() {
        return couponCode;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public VirtualItemBundle getVirtualItemBundle() {
        return virtualItemBundle;
    }


    /**
     * Gets the text of this message.
     *
     * @return The text of this message. Returns null if the text is not set.
     */
    @Override
    public String getText() {
        // Returns null when no text is set; the overload below substitutes a caller default.
        return super.getTextInternal(null);
    }

    /**
     * Gets the text of this message.
     *
     * @param defaultString The default text if the original text is not set.
     * @return The text of this message. Returns {@code defaultString} if the text is not set.
     */
    @Override
    public String getText(final String defaultString) {
        return super.getTextInternal(defaultString);
    }

    /**
     * Gets the cargo of this message.
     *
     * @return The cargo of this message. Returns null if the cargo is not set.
     */
    @Override
    public JSONObject getCargo() {
        return super.getCargo();
    }

    /**
     * Sends an {@link CouponAcknowledgment} for this message.
     *
     * @return The {@link SendCouponAcknowledgmentCommand} instance for sending this acknowledgment
     */
    public SendCouponAcknowledgmentCommand sendAcknowledgment() {
        // Each call creates a new command bound to the process-wide Galnofen instance; nothing is
        // sent until it is called.
        return new SendCouponAcknowledgmentCommand(GalnofenInternal.getInstance(), this);
    }

}
