package galnofen.bridge.coupon;

/**
 * Static entry points that look up a CouponInfo by handle and forward one getter each. Every
 * failure is logged and turned into a default return value instead of being thrown.
 */
public class CouponInfoBridge {
	public static String getCode___String(long objectID) {
		try {
			galnofen.android.coupon.CouponInfo calleeObj = (galnofen.android.coupon.CouponInfo) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			// Asserts are usually disabled at runtime, so an unknown handle shows up as a caught
			// exception and a null or 0 return.
			assert(calleeObj != null);
			String result = calleeObj.getCode();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return null;
		}
	}


	public static String getName___String(long objectID) {
		try {
			galnofen.android.coupon.CouponInfo calleeObj = (galnofen.android.coupon.CouponInfo) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			String result = calleeObj.getName();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return null;
		}
	}


	public static String getDescription___String(long objectID) {
		try {
			galnofen.android.coupon.CouponInfo calleeObj = (galnofen.android.coupon.CouponInfo) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			String result = calleeObj.getDescription();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return null;
		}
	}


	public static String getImage___String(long objectID) {
		try {
			galnofen.android.coupon.CouponInfo calleeObj = (galnofen.android.coupon.CouponInfo) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			String result = calleeObj.getImage();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return null;
		}
	}


	/**
	 * A return of 0 means either a start time of 0 or a failed lookup, and the caller cannot tell
	 * which.
	 */
	public static long getStartTime___long(long objectID) {
		try {
			galnofen.android.coupon.CouponInfo calleeObj = (galnofen.android.coupon.CouponInfo) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			long result = calleeObj.getStartTime();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return 0;
		}
	}


	public static long getEndTime___long(long objectID) {
		try {
			galnofen.android.coupon.CouponInfo calleeObj = (galnofen.android.coupon.CouponInfo) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			long result = calleeObj.getEndTime();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return 0;
		}
	}


	/**
	 * The bundle comes back as a serialized string rather than as a handle, so the caller receives
	 * a serialized value and not a live object.
	 */
	public static String getVirtualItemBundle___VirtualItemBundle(long objectID) {
		try {
			galnofen.android.coupon.CouponInfo calleeObj = (galnofen.android.coupon.CouponInfo) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			galnofen.android.virtualitem.VirtualItemBundle result = calleeObj.getVirtualItemBundle();
			return galnofen.bridgehelper.SerializationHelper.serialize(result, String.class);
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return null;
		}
	}


}
