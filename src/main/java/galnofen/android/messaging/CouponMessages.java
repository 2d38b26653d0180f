package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.virtualitem.VirtualItemBundle;

/**
 * Provides a set of commands for {@link CouponMessage}.
 */
public class CouponMessages {
    /**
     * Gets a {@link FindCouponMessagesCommand} instance.
     *
     * @return The {@link FindCouponMessagesCommand} instance.
     */
    public static FindCouponMessagesCommand find() {
        return new FindCouponMessagesCommand(GalnofenInternal.getInstance());
    }

    /**
     * Sends a coupon message to an address.
     *
     * @param targetAddress     Address of the receiver.
     * @param couponCode
     * @param name
     * @param virtualItemBundle
     * @return The {@link SendCouponMessageCommand} instance for sending this message.
     */
    public static SendCouponMessageCommand send(
            final SendableAddress targetAddress,
            final String couponCode,
            final String name,
            final VirtualItemBundle virtualItemBundle) {
        // Only code, name and items are set here; description, image and times stay unset in the
        // command.
        return new SendCouponMessageCommand(GalnofenInternal.getInstance(), targetAddress, couponCode, name, virtualItemBundle);
    }
}
