/*
 * Relays the result of sending a virtual item bundle message from the Java library to the host
 * runtime. The message, the outbox copy, the callback context and the exception are each
 * serialized to strings. The strings are then passed with the inherited callback type ordinal and
 * callback id, either to the static native method when the platform is CPP or to the Unity-side
 * UnityProxy that CallbackManager holds for this class.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.SendVirtualItemBundleMessageCallback;
import galnofen.android.messaging.VirtualItemBundleMessage;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendVirtualItemBundleMessageCallbackProxy extends CallbackProxy implements SendVirtualItemBundleMessageCallback {
	
	public SendVirtualItemBundleMessageCallbackProxy() {
	    super();
	}
	
	/**
	 * Passes the caller's callback id to CallbackProxy, which supplies it through callbackId()
	 * when results are relayed.
	 */
	public SendVirtualItemBundleMessageCallbackProxy(int callbackId){
		super(callbackId);
	}
	
	@Override
	public void onSendVirtualItemBundleMessage(VirtualItemBundleMessage message,
			VirtualItemBundleMessage outboxMessage,
			CallbackContext callbackContext,
			GalnofenException exception) {
		LogUtil.v("ISendVirtualItemBundleMessageCallbackProxy::onSendVirtualItemBundleMessage");
		
		// Serialization happens before dispatch, so if any value fails to serialize, the exception
		// goes to the catch and no partial call reaches the host.
		try {
			String _message = SerializationHelper.serialize(message, String.class);
			String _outboxMessage = SerializationHelper.serialize(outboxMessage, String.class);
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			String _exception = SerializationHelper.serialize(exception, String.class);
		
			// A platform other than CPP or UNITY falls through both branches, and the strings are
			// discarded without a log entry.
			if(Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onSendVirtualItemBundleMessage(callbackType().toOrdinal(), callbackId(), _message, _outboxMessage, _callbackContext, _exception);
			} else if(Bridge.getPlatform() == Bridge.Platform.UNITY){
				// A missing or non-UnityProxy registration makes the cast or the call throw, and
				// the catch logs that.
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(SendVirtualItemBundleMessageCallbackProxy.class);
				unityProxy.onSendVirtualItemBundleMessage(callbackType().toOrdinal(), callbackId(), _message, _outboxMessage, _callbackContext, _exception);
			}
		} catch (Exception ex) {
			// The exception stops here, so the library that raised the callback never sees a
			// forwarding failure.
			LogUtil.e("Call to native proxy failed", ex);
		}
	}
	
	/**
	 * Native entry point; its six parameters must match what the native implementation expects, in
	 * this order.
	 */
	private static native void native_onSendVirtualItemBundleMessage(int callbackType, int callbackID, String message, String outboxMessage, String callbackContext, String exception);
	
	public interface UnityProxy {
		void onSendVirtualItemBundleMessage(int callbackType, int callbackID, String message, String outboxMessage, String callbackContext, String exception);
	}
}
