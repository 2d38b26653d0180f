package galnofen.android.coupon;

import galnofen.android.GalnofenException;

/**
 * An exception indicating that the coupon cannot be redeemed by the calling
 * application.
 * 
 * @hide
 */
public class CouponMismatchAppException extends GalnofenException {

    /**
     * The constructors are protected, so this exception is raised by the SDK rather than app code.
     */
    protected CouponMismatchAppException(String message) {
        super(message);
    }

    protected CouponMismatchAppException(String message, Throwable cause) {
        super(message, cause);
    }

}
