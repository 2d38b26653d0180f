package galnofen.android.coupon;

import galnofen.android.GalnofenException;

/**
 * An exception indicating that the coupon has expired.
 * 
 * @hide
 */
public class CouponExpiredException extends GalnofenException {

    /**
     * The constructors are protected, so this exception is created by the SDK or its subclasses.
     */
    protected CouponExpiredException(String message) {
        super(message);
    }

    protected CouponExpiredException(String message, Throwable cause) {
        super(message, cause);
    }

}
