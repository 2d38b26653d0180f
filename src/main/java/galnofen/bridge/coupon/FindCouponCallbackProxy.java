package galnofen.bridge.coupon;

/**
 * Receives the coupon lookup result and forwards it, with every argument serialized to a string,
 * to the C++ or Unity side depending on the active platform.
 */
public class FindCouponCallbackProxy extends galnofen.bridgehelper.CallbackProxy implements galnofen.android.coupon.FindCouponCallback{
	public FindCouponCallbackProxy() {

	}
	public FindCouponCallbackProxy(int callbackId) {
		super(callbackId);
	}
	/**
	 * Unity receives the same argument list as the native method, so the two signatures must
	 * change together.
	 */
	public static interface UnityProxy {
		public void onFindCoupon(int callbackType, int callbackId, String couponCode, String info, String callbackContext, String exception);
	}
	@Override
	public void onFindCoupon(String couponCode, galnofen.android.coupon.CouponInfo info, galnofen.android.CallbackContext callbackContext, galnofen.android.GalnofenException exception) {
		galnofen.bridgehelper.LogUtil.v("IFindCouponCallbackProxy::onFindCoupon");
		final String _couponCode = couponCode;
		try {

			// All three objects are serialized before any dispatch, so a serialization failure
			// means neither platform is notified.
			final String _info = galnofen.bridgehelper.SerializationHelper.serialize(info, String.class);
			final String _callbackContext = galnofen.bridgehelper.SerializationHelper.serialize(callbackContext, String.class);
			final String _exception = galnofen.bridgehelper.SerializationHelper.serialize(exception, String.class);
			// On any platform other than CPP or UNITY, the callback is serialized and then
			// silently dropped.
			if(galnofen.bridgehelper.Bridge.getPlatform() == galnofen.bridgehelper.Bridge.Platform.CPP) {
				native_onFindCoupon(callbackType().toOrdinal(), callbackId(), _couponCode, _info, _callbackContext, _exception);
			}
			else if(galnofen.bridgehelper.Bridge.getPlatform() == galnofen.bridgehelper.Bridge.Platform.UNITY) {
				UnityProxy unityProxy = (UnityProxy)galnofen.bridgehelper.CallbackManager.getUnityProxy(FindCouponCallbackProxy.class);
				unityProxy.onFindCoupon(callbackType().toOrdinal(), callbackId(), _couponCode, _info, _callbackContext, _exception);
			}
		}
		catch (Exception ex) {
			galnofen.bridgehelper.LogUtil.e("Call to native proxy failed", ex);
		}
	}
	private static native void native_onFindCoupon(int callbackType, int callbackId, String couponCode, String info, String callbackContext, String exception);
}
