package galnofen.android.messaging;

import org.json.JSONObject;

/**
 * A {@link Acknowledgment} for {@link CouponMessage}.
 */
public class CouponAcknowledgment extends Acknowledgment<CouponMessage> {

    /**
     * Constructor.
     *
     * @param body                              The body part of this acknowledgment.
     * @param originalMessage                   The original message of this acknowledgment.
     * @throws Exception
     */
    public CouponAcknowledgment(
            final JSONObject body,
            final CouponMessage originalMessage) throws Exception {
        // The body and original message are passed unchanged to the base acknowledgment.
        super(body, originalMessage);
    }
}
