/*
 * Hands a received friend-request message to the host side as a string.
 * onReceiveFriendRequestMessage serializes the message, then sends it with this proxy's callback
 * type ordinal and id to a static native method on the CPP platform or to the UnityProxy that
 * CallbackManager holds for this class on the UNITY platform. Failures at any step are logged and
 * kept from the caller.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.FriendRequestMessage;
import galnofen.android.messaging.ReceiveFriendRequestMessageCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ReceiveFriendRequestMessageCallbackProxy extends CallbackProxy implements ReceiveFriendRequestMessageCallback {

	/**
	 * Constructor.
	 */
	public ReceiveFriendRequestMessageCallbackProxy() {

	}
	
	/**
	 * Stores the id in CallbackProxy so callbackId() can attach it to every event this proxy
	 * forwards.
	 */
	public ReceiveFriendRequestMessageCallbackProxy(int callbackId) {
		super(callbackId);
	}

	/*
	 * @see galnofen.android.messaging.ReceiveFriendRequestMessageCallback#onReceiveFriendRequestMessage(galnofen.android.messaging.FriendRequestMessage)
	 */
	@Override
	public void onReceiveFriendRequestMessage(
			FriendRequestMessage message) {

		LogUtil.v("IReceiveFriendRequestMessageCallbackProxy::onReceiveFriendRequestMessage");

		try {

			String _message =
					SerializationHelper.serialize(
							message,
							String.class);

			// The platform is read separately for each branch; a platform other than CPP or UNITY
			// makes the call a no-op after serialization.
			if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onReceiveFriendRequestMessage(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_message);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				// The lookup is keyed by this class and done on every event; a null result would
				// make the call below throw NullPointerException, which the catch logs.
				UnityProxy unityProxy = (UnityProxy) CallbackManager
						.getUnityProxy(ReceiveFriendRequestMessageCallbackProxy.class);
				unityProxy.onReceiveFriendRequestMessage(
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
	private static native void native_onReceiveFriendRequestMessage(
		int callbackType,
		int callbackId,
		String message);

	/**
	 * Callback method prototypes of Unity proxy.
	 */
	public interface UnityProxy {
		void onReceiveFriendRequestMessage(
			int callbackType,
			int callbackId,
			String message);
	}
}
