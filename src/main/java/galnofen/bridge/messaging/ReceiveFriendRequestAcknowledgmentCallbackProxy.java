/*
 * Passes a received friend-request acknowledgment from the Java messaging layer to a native or
 * Unity host. When the callback fires, the acknowledgment is serialized to a string. Depending on
 * Bridge.getPlatform(), that string goes with this proxy's callback type ordinal and callback id
 * either to a static native method or to the UnityProxy that CallbackManager holds for this class.
 * Any exception on that path is logged and not rethrown to the caller of the callback.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.FriendRequestAcknowledgment;
import galnofen.android.messaging.ReceiveFriendRequestAcknowledgmentCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ReceiveFriendRequestAcknowledgmentCallbackProxy extends CallbackProxy implements ReceiveFriendRequestAcknowledgmentCallback {

	/**
	 * Constructor.
	 */
	public ReceiveFriendRequestAcknowledgmentCallbackProxy() {

	}
	
	/**
	 * The id is kept by CallbackProxy and read back through callbackId() on every forwarded event.
	 */
	public ReceiveFriendRequestAcknowledgmentCallbackProxy(int callbackId) {
		super(callbackId);
	}

	/*
	 * @see galnofen.android.messaging.ReceiveFriendRequestAcknowledgmentCallback#onReceiveFriendRequestAcknowledgment(galnofen.android.messaging.FriendRequestAcknowledgment)
	 */
	@Override
	public void onReceiveFriendRequestAcknowledgment(
			FriendRequestAcknowledgment acknowledgment) {

		LogUtil.v("IReceiveFriendRequestAcknowledgmentCallbackProxy::onReceiveFriendRequestAcknowledgment");

		try {

			// Serialization runs before the platform check, so it happens even when neither branch
			// below runs, and a failure here skips forwarding altogether.
			String _acknowledgment =
					SerializationHelper.serialize(
							acknowledgment,
							String.class);

			// Only CPP and UNITY are handled; on any other platform the serialized event is
			// dropped without a log entry.
			if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onReceiveFriendRequestAcknowledgment(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_acknowledgment);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				UnityProxy unityProxy = (UnityProxy) CallbackManager
						.getUnityProxy(ReceiveFriendRequestAcknowledgmentCallbackProxy.class);
				unityProxy.onReceiveFriendRequestAcknowledgment(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_acknowledgment);	
			}
		} catch (Exception _ex) {
			LogUtil.e("Call to native proxy failed", _ex);
		}
	}

	/**
	 * Callback method implementations of native proxy.
	 */
	private static native void native_onReceiveFriendRequestAcknowledgment(
		int callbackType,
		int callbackId,
		String acknowledgment);

	/**
	 * Callback method prototypes of Unity proxy.
	 */
	public interface UnityProxy {
		/**
		 * Arguments arrive in the same order as the native method: type ordinal, callback id,
		 * serialized acknowledgment.
		 */
		void onReceiveFriendRequestAcknowledgment(
			int callbackType,
			int callbackId,
			String acknowledgment);
	}
}
