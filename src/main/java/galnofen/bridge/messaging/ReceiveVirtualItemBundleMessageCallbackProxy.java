/*
 * Sends a received virtual item bundle message from Java to the native or Unity host. The message
 * is serialized to a string and then passed with the callback type ordinal and callback id. On CPP
 * it goes to a static native method, and on UNITY to the UnityProxy that CallbackManager holds for
 * this class. Exceptions anywhere on this path are logged and swallowed.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.ReceiveVirtualItemBundleMessageCallback;
import galnofen.android.messaging.VirtualItemBundleMessage;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ReceiveVirtualItemBundleMessageCallbackProxy extends CallbackProxy implements ReceiveVirtualItemBundleMessageCallback {

	/**
	 * Constructor.
	 */
	public ReceiveVirtualItemBundleMessageCallbackProxy() {

	}
	
	public ReceiveVirtualItemBundleMessageCallbackProxy(int callbackId) {
		super(callbackId);
	}

	/*
	 * @see galnofen.android.messaging.ReceiveVirtualItemBundleMessageCallback#onReceiveVirtualItemBundleMessage(galnofen.android.messaging.VirtualItemBundleMessage)
	 */
	@Override
	public void onReceiveVirtualItemBundleMessage(
			VirtualItemBundleMessage message) {

		LogUtil.v("IReceiveVirtualItemBundleMessageCallbackProxy::onReceiveVirtualItemBundleMessage");

		// The try covers serialization, the proxy lookup and the host call, so a failure in any of
		// them ends the same way.
		try {

			String _message =
					SerializationHelper.serialize(
							message,
							String.class);

			// Each branch re-reads Bridge.getPlatform(); a value other than CPP or UNITY leaves
			// the event unforwarded.
			if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onReceiveVirtualItemBundleMessage(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_message);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				UnityProxy unityProxy = (UnityProxy) CallbackManager
						.getUnityProxy(ReceiveVirtualItemBundleMessageCallbackProxy.class);
				// Arguments follow the same order as the native method, so both hosts receive
				// identical data.
				unityProxy.onReceiveVirtualItemBundleMessage(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_message);	
			}
		} catch (Exception _ex) {
			LogUtil.e("Call to native proxy failed", _ex);
		}
	}

	/**
	 * Callback method implementations of native proxy.
	 */
	private static native void native_onReceiveVirtualItemBundleMessage(
		int callbackType,
		int callbackId,
		String message);

	/**
	 * Callback method prototypes of Unity proxy.
	 */
	public interface UnityProxy {
		void onReceiveVirtualItemBundleMessage(
			int callbackType,
			int callbackId,
			String message);
	}
}
