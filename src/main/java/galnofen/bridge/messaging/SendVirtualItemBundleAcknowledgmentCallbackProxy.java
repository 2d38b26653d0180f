/*
 * Forwards the result of sending a virtual item bundle acknowledgment from the Java library to the
 * host runtime the bridge runs under. When the library invokes the callback, the two
 * acknowledgments, the callback context and any exception are each turned into strings by
 * SerializationHelper. Those strings then go out with the inherited callback type ordinal and
 * callback id, either through the static native method (CPP platform) or through the UnityProxy
 * that CallbackManager holds for this class (UNITY platform).
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.SendVirtualItemBundleAcknowledgmentCallback;
import galnofen.android.messaging.VirtualItemBundleAcknowledgment;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SendVirtualItemBundleAcknowledgmentCallbackProxy extends CallbackProxy implements SendVirtualItemBundleAcknowledgmentCallback {
	
	public SendVirtualItemBundleAcknowledgmentCallbackProxy() {
	    super();
	}
	
	/**
	 * Hands the caller's callback id to CallbackProxy, which reports it through callbackId() when
	 * results are forwarded.
	 */
	public SendVirtualItemBundleAcknowledgmentCallbackProxy(int callbackId){
		super(callbackId);
	}
	
	@Override
	public void onSendVirtualItemBundleAcknowledgment(
			VirtualItemBundleAcknowledgment acknowledgment,
			VirtualItemBundleAcknowledgment outboxAcknowledgment,
			CallbackContext callbackContext, GalnofenException exception) {
		LogUtil.v("ISendVirtualItemBundleAcknowledgmentCallbackProxy::onSendVirtualItemBundleAcknowledgment");
		
		// All four values are serialized before the platform is checked, so a serialization
		// failure lands in the catch below and neither runtime is called.
		try {
			String _acknowledgment = SerializationHelper.serialize(acknowledgment, String.class);
			String _outboxAcknowledgment = SerializationHelper.serialize(outboxAcknowledgment, String.class);
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			String _exception = SerializationHelper.serialize(exception, String.class);
		
			// If the platform is neither CPP nor UNITY, the serialized strings are dropped and
			// nothing is logged.
			if(Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onSendVirtualItemBundleAcknowledgment(callbackType().toOrdinal(), callbackId(), _acknowledgment, _outboxAcknowledgment, _callbackContext, _exception);
			} else if(Bridge.getPlatform() == Bridge.Platform.UNITY){
				// The object registered for this proxy class must implement the nested UnityProxy
				// interface; a null or wrongly typed object makes the next lines throw, and the
				// catch logs it.
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(SendVirtualItemBundleAcknowledgmentCallbackProxy.class);
				unityProxy.onSendVirtualItemBundleAcknowledgment(callbackType().toOrdinal(), callbackId(), _acknowledgment, _outboxAcknowledgment, _callbackContext, _exception);
			}
		} catch (Exception ex) {
			// Exceptions are only logged, so the library that invoked the callback returns
			// normally even when forwarding fails.
			LogUtil.e("Call to native proxy failed", ex);
		}
	}
	
	/**
	 * Bound to native code, which receives exactly these six parameters in this order; changing
	 * the list needs a matching change on the native side.
	 */
	private static native void native_onSendVirtualItemBundleAcknowledgment(int callbackType, int callbackID, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);
	
	/**
	 * Contract the Unity host implements, receiving the same six values as the native method.
	 */
	public interface UnityProxy {
		void onSendVirtualItemBundleAcknowledgment(int callbackType, int callbackID, String acknowledgment, String outboxAcknowledgment, String callbackContext, String exception);
	}
}
