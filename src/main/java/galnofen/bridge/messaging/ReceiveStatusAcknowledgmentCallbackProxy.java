/*
 * Relays a received status acknowledgment across the bridge. The acknowledgment object is
 * serialized to a string, and that string, with the callback type ordinal and callback id from
 * CallbackProxy, is passed to a static native method when the platform is CPP or to a registered
 * UnityProxy when it is UNITY. Exceptions from serialization, lookup or the host call are caught
 * and logged here.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.ReceiveStatusAcknowledgmentCallback;
import galnofen.android.messaging.StatusAcknowledgment;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ReceiveStatusAcknowledgmentCallbackProxy extends CallbackProxy implements ReceiveStatusAcknowledgmentCallback {

	/**
	 * Constructor.
	 */
	public ReceiveStatusAcknowledgmentCallbackProxy() {

	}
	
	public ReceiveStatusAcknowledgmentCallbackProxy(int callbackId) {
		super(callbackId);
	}

	/*
	 * @see galnofen.android.messaging.ReceiveStatusAcknowledgmentCallback#onReceiveStatusAcknowledgment(galnofen.android.messaging.StatusAcknowledgment)
	 */
	@Override
	public void onReceiveStatusAcknowledgment(
			StatusAcknowledgment acknowledgment) {

		// Logged before any work, so the entry appears even when serialization or forwarding then
		// fails.
		LogUtil.v("IReceiveStatusAcknowledgmentCallbackProxy::onReceiveStatusAcknowledgment");

		try {

			String _acknowledgment =
					SerializationHelper.serialize(
							acknowledgment,
							String.class);

			if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onReceiveStatusAcknowledgment(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_acknowledgment);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				// The cast assumes the object registered for this class implements this nested
				// UnityProxy; if it does not, the ClassCastException is caught and logged below.
				UnityProxy unityProxy = (UnityProxy) CallbackManager
						.getUnityProxy(ReceiveStatusAcknowledgmentCallbackProxy.class);
				unityProxy.onReceiveStatusAcknowledgment(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_acknowledgment);	
			}
		} catch (Exception _ex) {
			// The exception stops here: the code that invoked the callback gets a normal return
			// either way.
			LogUtil.e("Call to native proxy failed", _ex);
		}
	}

	/**
	 * Callback method implementations of native proxy.
	 */
	private static native void native_onReceiveStatusAcknowledgment(
		int callbackType,
		int callbackId,
		String acknowledgment);

	/**
	 * Callback method prototypes of Unity proxy.
	 */
	public interface UnityProxy {
		void onReceiveStatusAcknowledgment(
			int callbackType,
			int callbackId,
			String acknowledgment);
	}
}
