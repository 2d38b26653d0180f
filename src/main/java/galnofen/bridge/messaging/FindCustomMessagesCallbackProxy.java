/*
 * Receives the results of a find-custom-messages request as a FindCustomMessagesCallback and
 * forwards them outside Java. onFindCustomMessages serializes all three arguments to strings and
 * chooses the route from Bridge.getPlatform(): a native method for CPP, or a UnityProxy from
 * CallbackManager for UNITY. On any other platform nothing is forwarded. Each forward also carries
 * the callbackType ordinal and callbackId inherited from CallbackProxy.
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.CustomMessage;
import galnofen.android.messaging.FindCustomMessagesCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindCustomMessagesCallbackProxy extends CallbackProxy implements FindCustomMessagesCallback {

	public FindCustomMessagesCallbackProxy() {
		super();
	}

	public FindCustomMessagesCallbackProxy(int callbackId) {
		super(callbackId);
	}

	@Override
	public void onFindCustomMessages(ArrayList<CustomMessage> messages, CallbackContext callbackContext, GalnofenException exception) {
		LogUtil.v("IFindCustomMessagesCallbackProxy::onFindCustomMessages");

			try {
				String _messages = SerializationHelper.serialize(messages, String.class);
				String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
				String _exception = SerializationHelper.serialize(exception, String.class);

			    if (Bridge.getPlatform() == Bridge.Platform.CPP) {
			        //This means that cpp wrapper binary interface is running, call native_callback to route it through cpp wrapper
			        native_onFindCustomMessages(callbackType().toOrdinal(), callbackId(), _messages, _callbackContext, _exception);
			    } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
			        // The Unity handler is looked up by this class on every call. If the lookup
			        // returns null, the call throws, and the catch below logs it.
			        UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(FindCustomMessagesCallbackProxy.class);
			        unityProxy.onFindCustomMessages(callbackType().toOrdinal(), callbackId(), _messages, _callbackContext, _exception);
			    }
			} catch (Exception ex) {
				// Errors are logged and not rethrown, so the code that invoked
				// onFindCustomMessages never sees them.
				LogUtil.e("Call to native proxy failed",ex);
			} 
	}

	private static native void native_onFindCustomMessages(int callbackType, int callbackId, String _messages, String _callbackContext, String _exception);
    public static interface UnityProxy {
        void onFindCustomMessages(int callbackType, int callbackId, String _messages, String _callbackContext, String _exception);
    }
}
