package galnofen.android.coupon;

import galnofen.android.GalnofenException;

/**
 * An exception indicating the coupon system is having internal server error.
 * 
 * @hide
 */

public class CouponInternalServerException extends GalnofenException {

	
    /**
     * The constructors are protected, so this exception is raised by the SDK rather than app code.
     */
    protected CouponInternalServerException(String message) {
        super(message);
    }

    protected CouponInternalServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
