package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseFindMessageCommand;

/**
 * Queries {@link CouponMessage}.
 * <br> Command that will be executed when {@link FindCouponMessagesCommand#call(Object)} or
 * {@link FindCouponMessagesCommand#call(Scheduler, Object)} is called.
 */
public class FindCouponMessagesCommand extends BaseFindMessageCommand<FindCouponMessagesCommand, FindCouponMessagesCallback> {
    /**
     * Constructor for {@link CouponMessage} query.
     *
     * @param galnofen The {@link GalnofenInternal} instance.
     */
    protected FindCouponMessagesCommand(final GalnofenInternal galnofen) {
        // The callback class lets the base command deliver results to FindCouponMessagesCallback
        // listeners.
        super(galnofen, FindCouponMessagesCallback.class);
    }

    @Override
    protected String getMessageType() {
        // "q" is the coupon message type code, shared with SendCouponMessageCommand.
        return "q";
    }
}
