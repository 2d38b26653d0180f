package galnofen.android.coupon;

import galnofen.android.GalnofenException;

/**
 * An exception indicating that the coupon has already been redeemed.
 * 
 * @hide
 */
public class CouponAlreadyRedeemedException extends GalnofenException {

    /**
     * The constructors are protected, so this exception is created by the SDK or its subclasses,
     * not by app code.
     */
    protected CouponAlreadyRedeemedException(String message) {
        super(message);
    }

    protected CouponAlreadyRedeemedException(String message, Throwable cause) {
        super(message, cause);
    }

}
