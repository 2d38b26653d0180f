package galnofen.android.coupon;

import galnofen.android.virtualitem.VirtualItemBundle;

/**
 * Coupon info derived from a successful call to find a coupon.
 * 
 * @hide
 */
public interface CouponInfo {

	/**
	 * Return the coupon code.
	 *
	 *@return a String object containing the coupon code.
	 */
	String getCode();
	
	/**
	 * Return the coupon description.
	 *
	 *@return a String object containing the coupon description.
	 */
	String getDescription();
	
	/**
	 * Return the coupon product image.
	 *
	 *@return a String referring to the coupon product image.
	 */
	String getImage();
	
	/**
	 * Return the coupon name.
	 *
	 *@return a String object containing the coupon name.
	 */
	String getName();
	
	/**
	 * Return the coupon start time.
	 *
	 *@return a long value containing the coupon start time.
	 */
	long getStartTime();
	
	/**
	 * Return the coupon end time.
	 *
	 *@return A long value containing the coupon end time.
	 */
	long getEndTime();
	
	
	/**
	 * Return the virtualbundle for coupon item
	 *
	 * @return Returns a VirtualItemBundle object representing the coupon item.
	 */
	VirtualItemBundle getVirtualItemBundle();
	
	
	
}
