package galnofen.android.coupon;

import galnofen.android.impl.GalnofenInternal;

/**
 * Entry class for coupon module commands. 
 * 
 * @hide
 */
public class Coupons {
	
	/**
     * Call this method to construct a FindCouponCommand for fetching a coupon.
     * 
     * @param couponCode
     *             the coupon code to be fetched
     * 
     * @return a new FindCouponCommand object
     * 
     */
    public static FindCouponCommand find(String couponCode) {
        // This only builds the command. Nothing is sent until execute() is called, and a null code
        // is rejected at that point.
        return new FindCouponCommand(GalnofenInternal.getInstance(), couponCode);
    }

}
