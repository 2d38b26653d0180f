package galnofen.android.coupon;

import galnofen.android.GalnofenException;

/**
 * An exception indicating that the coupon code is invalid.
 * 
 * @hide
 */

public class InvalidCouponException extends GalnofenException{

	/**
	 * The constructors are protected, so only the SDK raises this exception.
	 */
	protected InvalidCouponException(String message) {
		super(message);
	}
	protected InvalidCouponException(String message, Throwable cause) {
		super(message, cause);
	}
}
