package galnofen.android.coupon;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.annotation.Callback;
import galnofen.android.impl.callback.annotation.CallbackMethod;

/**
 * The callback that will be executed when {@link FindCouponCommand#execute()} is returned.
 * 
 * @hide
 */

@Callback(name = "FindCouponCallback")
public interface FindCouponCallback extends galnofen.android.Callback {

	/**
	 * Callback for the coupon retrieval.
	 * 
	 *@param couponCode
	 *             The coupon code to be fetched.
	 *
	 *@see CouponInfo
	 *
	 *@param coupon
	 *             CouponInfo, containing information about the coupon we just retrieved. 
	 * 
	 * @param callbackContext
	 *             Callback context.
	 * 
	 * @param exception
	 *             Exception when an error is occurred. 
	 * 
	 */
	
	@CallbackMethod(name = "onFindCoupon")
	public void onFindCoupon(String couponCode, CouponInfo coupon, CallbackContext callbackContext, GalnofenException exception);
	
}
