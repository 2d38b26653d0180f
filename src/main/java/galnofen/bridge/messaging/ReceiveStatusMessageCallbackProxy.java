/*
 * Converts a received status message into a string and forwards it to the native or Unity side.
 * The native path uses a static native method; the Unity path uses the UnityProxy that
 * CallbackManager holds for this class. Both get the callback type ordinal and the callback id
 * with the message. Errors are logged and not rethrown.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.ReceiveStatusMessageCallback;
import galnofen.android.messaging.StatusMessage;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ReceiveStatusMessageCallbackProxy extends CallbackProxy implements ReceiveStatusMessageCallback {

	/**
	 * Constructor.
	 */
	public ReceiveStatusMessageCallbackProxy() {

	}
	
	public ReceiveStatusMessageCallbackProxy(int callbackId) {
		super(callbackId);
	}

	/*
	 * @see galnofen.android.messaging.ReceiveStatusMessageCallback#onReceiveStatusMessage(galnofen.android.messaging.StatusMessage)
	 */
	@Override
	public void onReceiveStatusMessage(
			StatusMessage message) {

		LogUtil.v("IReceiveStatusMessageCallbackProxy::onReceiveStatusMessage");

		try {

			// The message is serialized once and the same string is reused by whichever branch
			// runs.
			String _message =
					SerializationHelper.serialize(
							message,
							String.class);

			if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onReceiveStatusMessage(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_message);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				// A null result from this lookup would throw NullPointerException on the next
				// call, and the catch only logs it, so the event is lost without a rethrow.
				UnityProxy unityProxy = (UnityProxy) CallbackManager
						.getUnityProxy(ReceiveStatusMessageCallbackProxy.class);
				unityProxy.onReceiveStatusMessage(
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
	private static native void native_onReceiveStatusMessage(
		int callbackType,
		int callbackId,
		String message);

	/**
	 * Callback method prototypes of Unity proxy.
	 */
	public interface UnityProxy {
		/**
		 * Receives the type ordinal, the callback id and the serialized status message, in that
		 * order.
		 */
		void onReceiveStatusMessage(
			int callbackType,
			int callbackId,
			String message);
	}
}
