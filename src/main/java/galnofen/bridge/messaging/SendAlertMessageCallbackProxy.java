/*
 * Reports the outcome of sending an alert message to the native or Unity host. The message, the
 * outbox message, the callback context and the exception are each serialized to a string. The
 * strings are passed with the callback type ordinal and the callback id from CallbackProxy, either
 * to a static native method on CPP or to the UnityProxy that CallbackManager holds for this class
 * on UNITY. Errors anywhere on this path are logged and not rethrown.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.AlertMessage;
import galnofen.android.messaging.SendAlertMessageCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendAlertMessageCallbackProxy extends CallbackProxy implements SendAlertMessageCallback {

	/**
	 * Constructor.
	 */
	public SendAlertMessageCallbackProxy() {

	}
	
	public SendAlertMessageCallbackProxy(int callbackId) {
		super(callbackId);
	}

	/*
	 * @see galnofen.android.messaging.SendAlertMessageCallback#onSendAlertMessage(galnofen.android.messaging.AlertMessage, galnofen.android.messaging.AlertMessage, galnofen.android.CallbackContext, galnofen.android.GalnofenException)
	 */
	@Override
	public void onSendAlertMessage(
			AlertMessage message,
			AlertMessage outboxMessage,
			CallbackContext callbackContext,
			GalnofenException exception) {

		LogUtil.v("ISendAlertMessageCallbackProxy::onSendAlertMessage");

		try {

			// The four arguments are serialized in order before forwarding, so an exception in any
			// of them stops the whole event.
			String _message =
					SerializationHelper.serialize(
							message,
							String.class);
			String _outboxMessage =
					SerializationHelper.serialize(
							outboxMessage,
							String.class);
			String _callbackContext =
					SerializationHelper.serialize(
							callbackContext,
							String.class);
			// The exception is sent as serialized data rather than thrown, so the host can inspect
			// it alongside the message.
			String _exception =
					SerializationHelper.serialize(
							exception,
							String.class);

			// Bridge.getPlatform() is checked per branch; a platform other than CPP or UNITY gets
			// nothing.
			if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onSendAlertMessage(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_message,
					_outboxMessage,
					_callbackContext,
					_exception);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				// The Unity proxy is looked up on each event by this class; a null result would
				// throw NullPointerException on the next call, which the catch logs.
				UnityProxy unityProxy = (UnityProxy) CallbackManager
						.getUnityProxy(SendAlertMessageCallbackProxy.class);
				unityProxy.onSendAlertMessage(
					this.callbackType().toOrdinal(),
					this.callbackId(),
					_message,
					_outboxMessage,
					_callbackContext,
					_exception);	
			}
		} catch (Exception _ex) {
			// Logged and swallowed, so the caller of onSendAlertMessage always returns normally
			// from this block.
			LogUtil.e("Call to native proxy failed", _ex);
		}
	}

	/**
	 * Callback method implementations of native proxy.
	 */
	private static native void native_onSendAlertMessage(
		int callbackType,
		int callbackId,
		String message,
		String outboxMessage,
		String callbackContext,
		String exception);

	/**
	 * Callback method prototypes of Unity proxy.
	 */
	public interface UnityProxy {
		/**
		 * Parameters mirror the native method one for one, so both hosts receive the same six
		 * values in the same order.
		 */
		void onSendAlertMessage(
			int callbackType,
			int callbackId,
			String message,
			String outboxMessage,
			String callbackContext,
			String exception);
	}
}
