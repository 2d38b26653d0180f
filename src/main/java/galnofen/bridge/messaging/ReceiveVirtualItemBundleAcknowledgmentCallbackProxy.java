/*
 * Forwards a received virtual item bundle acknowledgment to the host. On each callback the
 * acknowledgment is serialized to a string. The platform reported by Bridge then chooses the
 * target: the static native method for CPP, or the UnityProxy held by CallbackManager for this
 * class for UNITY. The callback type ordinal and callback id from CallbackProxy go along with it.
 * Every exception inside the method is caught and logged.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.ReceiveVirtualItemBundleAcknowledgmentCallback;
import galnofen.android.messaging.VirtualItemBundleAcknowledgment;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ReceiveVirtualItemBundleAcknowledgmentCallbackProxy extends CallbackProxy implements ReceiveVirtualItemBundleAcknowledgmentCallback {

	/**
	 * Constructor.
	 */
	public ReceiveVirtualItemBundleAcknowledgmentCallbackProxy() {

	}
	
	/**
	 * The id given here is what callbackId() returns when events are forwarded.
	 */
	public ReceiveVirtualItemBundleAcknowledgmentCallbackProxy(int callbackId) {
		super(callbackId);
	}

	/*
	 * @see galnofen.android.messaging.ReceiveVirtualItemBundleAcknowledgmentCallback#onReceiveVirtualItemBundleAcknowledgment(galnofen.android.messaging.VirtualItemBundleAcknowledgment)
	 */
	@Override
	public void onReceiveVirtualItemBundleAcknowledgment(
			VirtualItemBundleAcknowledgment acknowledgment) {

		LogUtil.v("IReceiveVirtualItemBundleAcknowledgmentCallbackProxy::onReceiveVirtualItemBundleAcknowledgment");

		try {

			String _acknowledgment =
					SerializationHelper.serialize(
							acknowledgment,
							String.class);

			// Platforms other than CPP and UNITY take neither branch, so nothing is forwarded and
			// nothing is logged.
			if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onReceiveVirtualItemBundleAcknowledgment(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_acknowledgment);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				// The proxy is fetched on each event rather than cached, so whatever
				// CallbackManager holds at that moment is used.
				UnityProxy unityProxy = (UnityProxy) CallbackManager
						.getUnityProxy(ReceiveVirtualItemBundleAcknowledgmentCallbackProxy.class);
				unityProxy.onReceiveVirtualItemBundleAcknowledgment(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_acknowledgment);	
			}
		} catch (Exception _ex) {
			// Logging replaces propagation; no error reaches the code that invoked the callback.
			LogUtil.e("Call to native proxy failed", _ex);
		}
	}

	/**
	 * Callback method implementations of native proxy.
	 */
	private static native void native_onReceiveVirtualItemBundleAcknowledgment(
		int callbackType,
		int callbackId,
		String acknowledgment);

	/**
	 * Callback method prototypes of Unity proxy.
	 */
	public interface UnityProxy {
		void onReceiveVirtualItemBundleAcknowledgment(
			int callbackType,
			int callbackId,
			String acknowledgment);
	}
}
