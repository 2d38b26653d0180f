package galnofen.bridge.coupon;

/**
 * Static entry points for a FindCouponCommand identified by handle. Errors are logged and reported
 * as null, 0 or false, except in validate.
 */
public class FindCouponCommandBridge {
	public static String getCouponCode___String(long objectID) {
		try {
			galnofen.android.coupon.FindCouponCommand calleeObj = (galnofen.android.coupon.FindCouponCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			String result = calleeObj.getCouponCode();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return null;
		}
	}


	/**
	 * The callback arrives as an int and is deserialized into a proxy, so the proxy keeps that id
	 * for routing the later result.
	 */
	public static String setCallback___FindCouponCommand_FindCouponCallback(long objectID,final int callback) {
		try {
			final galnofen.bridge.coupon.FindCouponCallbackProxy _callback = galnofen.bridgehelper.SerializationHelper.deserialize(callback, new com.google.gson.reflect.TypeToken<galnofen.bridge.coupon.FindCouponCallbackProxy>() {});

			galnofen.android.coupon.FindCouponCommand calleeObj = (galnofen.android.coupon.FindCouponCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			// Setters return the serialized command, which allows the caller to chain calls.
			galnofen.android.coupon.FindCouponCommand result = calleeObj.setCallback(_callback);
			return galnofen.bridgehelper.SerializationHelper.serialize(result, String.class);
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return null;
		}
	}


	public static int getCallback___FindCouponCallback(long objectID) {
		try {
			galnofen.android.coupon.FindCouponCommand calleeObj = (galnofen.android.coupon.FindCouponCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			galnofen.android.coupon.FindCouponCallback result = calleeObj.getCallback();
			// The callback is serialized back to an int id, and 0 is also what a failure returns.
			return galnofen.bridgehelper.SerializationHelper.serialize(result, int.class);
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return 0;
		}
	}


	public static String setInvokeAllCallbacks___FindCouponCommand_boolean(long objectID,final boolean invokeAllCallbacks) {
		try {
			final boolean _invokeAllCallbacks = invokeAllCallbacks;
			galnofen.android.coupon.FindCouponCommand calleeObj = (galnofen.android.coupon.FindCouponCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			galnofen.android.coupon.FindCouponCommand result = calleeObj.setInvokeAllCallbacks(_invokeAllCallbacks);
			return galnofen.bridgehelper.SerializationHelper.serialize(result, String.class);
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return null;
		}
	}


	/**
	 * A false result may also mean the lookup failed.
	 */
	public static boolean isInvokeAllCallbacks___boolean(long objectID) {
		try {
			galnofen.android.coupon.FindCouponCommand calleeObj = (galnofen.android.coupon.FindCouponCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			boolean result = calleeObj.isInvokeAllCallbacks();
			return result;
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return false;
		}
	}


	/**
	 * An empty string means validation passed. Otherwise the thrown exception is returned in
	 * serialized form, so the caller has to test for empty.
	 */
	public static String validate___void(long objectID) {
		try {
			galnofen.android.coupon.FindCouponCommand calleeObj = (galnofen.android.coupon.FindCouponCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.validate();
			return "";
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return galnofen.bridgehelper.SerializationHelper.serializeThrownException(ex);
		}
	}


	/**
	 * Fire-and-forget: any failure is only logged, and the result arrives through the callback.
	 */
	public static void execute___Void(long objectID) {
		try {
			galnofen.android.coupon.FindCouponCommand calleeObj = (galnofen.android.coupon.FindCouponCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			calleeObj.execute();
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
		}
	}


	/**
	 * An empty or malformed context string will most likely throw during deserialization, and the
	 * method then returns null.
	 */
	public static String setCallbackContext___FindCouponCommand_CallbackContext(long objectID,final String callbackContext) {
		try {
			final galnofen.android.CallbackContext _callbackContext = galnofen.bridgehelper.SerializationHelper.deserialize(callbackContext, new com.google.gson.reflect.TypeToken<galnofen.android.CallbackContext>() {});

			galnofen.android.coupon.FindCouponCommand calleeObj = (galnofen.android.coupon.FindCouponCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			galnofen.android.coupon.FindCouponCommand result = calleeObj.setCallbackContext(_callbackContext);
			return galnofen.bridgehelper.SerializationHelper.serialize(result, String.class);
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return null;
		}
	}


	public static String getCallbackContext___CallbackContext(long objectID) {
		try {
			galnofen.android.coupon.FindCouponCommand calleeObj = (galnofen.android.coupon.FindCouponCommand) galnofen.bridgehelper.ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			galnofen.android.CallbackContext result = calleeObj.getCallbackContext();
			return galnofen.bridgehelper.SerializationHelper.serialize(result, String.class);
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Exception:", ex);
			return null;
		}
	}


}
