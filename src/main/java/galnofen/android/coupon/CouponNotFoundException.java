package galnofen.android.coupon;

import galnofen.android.GalnofenException;

/**
 * An exception indicating that the coupon cannot be found.
 * 
 * @hide
 */
public class CouponNotFoundException extends GalnofenException {

    /**
     * The constructors are protected, so this exception is created by the SDK or its subclasses.
     */
    protected CouponNotFoundException(String message) {
        super(message);
    }

    protected CouponNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

}
