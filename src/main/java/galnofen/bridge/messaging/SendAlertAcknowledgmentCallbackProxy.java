/*
 * Reports the outcome of sending an alert acknowledgment to the native or Unity host. The four
 * callback arguments are each serialized to a string. The strings then go, together with the
 * callback type ordinal and the callback id from CallbackProxy, either to a static native method
 * when the platform is CPP or to the UnityProxy that CallbackManager holds for this class when it
 * is UNITY. Any exception during serialization or forwarding is logged and not rethrown.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.AlertAcknowledgment;
import galnofen.android.messaging.SendAlertAcknowledgmentCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendAlertAcknowledgmentCallbackProxy extends CallbackProxy implements SendAlertAcknowledgmentCallback {

	/**
	 * Constructor.
	 */
	public SendAlertAcknowledgmentCallbackProxy() {

	}
	
	public SendAlertAcknowledgmentCallbackProxy(int callbackId) {
		super(callbackId);
	}

	/*
	 * @see galnofen.android.messaging.SendAlertAcknowledgmentCallback#onSendAlertAcknowledgment(galnofen.android.messaging.AlertAcknowledgment, galnofen.android.messaging.AlertAcknowledgment, galnofen.android.CallbackContext, galnofen.android.GalnofenException)
	 */
	@Override
	public void onSendAlertAcknowledgment(
			AlertAcknowledgment acknowledgment,
			AlertAcknowledgment outboxAcknowledgment,
			CallbackContext callbackContext,
			GalnofenException exception) {

		LogUtil.v("ISendAlertAcknowledgmentCallbackProxy::onSendAlertAcknowledgment");

		try {

			// All four arguments are serialized before any forwarding, so one failed serialization
			// means the host receives none of them.
			String _acknowledgment =
					SerializationHelper.serialize(
							acknowledgment,
							String.class);
			String _outboxAcknowledgment =
					SerializationHelper.serialize(
							outboxAcknowledgment,
							String.class);
			String _callbackContext =
					SerializationHelper.serialize(
							callbackContext,
							String.class);
			// The exception object is converted to a string like the other arguments rather than
			// being thrown, so an error is delivered to the host as data.
			String _exception =
					SerializationHelper.serialize(
							exception,
							String.class);

			// Only CPP and UNITY are handled; on any other platform the four serialized strings
			// are discarded.
			if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onSendAlertAcknowledgment(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_acknowledgment,
					_outboxAcknowledgment,
					_callbackContext,
					_exception);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				// A null lookup result would throw NullPointerException on the call below, and the
				// catch would log it.
				UnityProxy unityProxy = (UnityProxy) CallbackManager
						.getUnityProxy(SendAlertAcknowledgmentCallbackProxy.class);
				unityProxy.onSendAlertAcknowledgment(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_acknowledgment,
					_outboxAcknowledgment,
					_callbackContext,
					_exception);	
			}
		} catch (Exception _ex) {
			// Failures end here; the code that invoked the callback never sees them.
			LogUtil.e("Call to native proxy failed", _ex);
		}
	}

	/**
	 * Callback method implementations of native proxy.
	 */
	private static native void native_onSendAlertAcknowledgment(
		int callbackType,
		int callbackId,
		String acknowledgment,
		String outboxAcknowledgment,
		String callbackContext,
		String exception);

	/**
	 * Callback method prototypes of Unity proxy.
	 */
	public interface UnityProxy {
		/**
		 * The parameter order matches the native method: type ordinal, callback id,
		 * acknowledgment, outbox acknowledgment, callback context, exception.
		 */
		void onSendAlertAcknowledgment(
			int callbackType,
			int callbackId,
			String acknowledgment,
			String outboxAcknowledgment,
			String callbackContext,
			String exception);
	}
}
