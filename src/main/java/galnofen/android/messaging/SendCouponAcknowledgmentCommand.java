package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendAcknowledgmentCommand;

import org.json.JSONObject;

/**
 * Sends an {@link CouponAcknowledgment}.
 * <br> Command that will be executed when {@link SendCouponAcknowledgmentCommand#call(Object)} or
 * {@link SendCouponAcknowledgmentCommand#call(Scheduler, Object)} is called.
 */
public class SendCouponAcknowledgmentCommand extends
        BaseSendAcknowledgmentCommand<SendCouponAcknowledgmentCommand, CouponMessage, CouponAcknowledgment> {

    /**
     * Constructor for acknowledging a coupon message as read.
     *
     * @param galnofen The {@link GalnofenInternal} instance.
     * @param message The {@link CouponMessage} for acknowledging.
     */
    protected SendCouponAcknowledgmentCommand(
            final GalnofenInternal galnofen,
            final CouponMessage message) {
        // "read" is the acknowledgment status this command always sends for the coupon message.
        super(galnofen, message, "read");
    }

    @Override
    protected String getMessageType() {
        // The acknowledgment type pairs the "a:" prefix with the coupon message type "q".
        return "a:q";
    }

    @Override
    public SendCouponAcknowledgmentCommand setCargo(final JSONObject cargo) {
        return super.setCargo(cargo);
    }

    @Override
    public JSONObject getCargo() {
        return super.getCargo();
    }
}
