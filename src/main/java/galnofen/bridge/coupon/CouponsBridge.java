package galnofen.bridge.coupon;

public class CouponsBridge {
	/**
	 * Returns the serialized find command, or null if creating or serializing it throws.
	 */
	public static String find___FindCouponCommand_String(final String couponCode) {
		try {
			final String _couponCode = couponCode;
			galnofen.android.coupon.FindCouponCommand result = galnofen.android.coupon.Coupons.find(_couponCode);
			return galnofen.bridgehelper.SerializationHelper.serialize(result, String.class);
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return null;
		}
	}


}
