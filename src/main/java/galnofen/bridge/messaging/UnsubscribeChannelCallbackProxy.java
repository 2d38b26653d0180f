/*
 * Relays an unsubscribe-channel completion to a native or Unity listener. onUnsubscribeChannel
 * serializes the context and exception to strings, then picks a receiver by Bridge.getPlatform().
 * It passes along the callback type ordinal and callback id held by this proxy. Platforms other
 * than CPP and UNITY get nothing, and any failure is logged, not rethrown.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.UnsubscribeChannelCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class UnsubscribeChannelCallbackProxy extends CallbackProxy implements UnsubscribeChannelCallback {
    public UnsubscribeChannelCallbackProxy() {
        super();
    }

    public UnsubscribeChannelCallbackProxy(int callbackId) {
        super(callbackId);
    }

    @Override
    public void onUnsubscribeChannel(CallbackContext callbackContext, GalnofenException exception) {
        LogUtil.v("IUnsubscribeChannelCallbackProxy::onUnsubscribeChannel");
        // Serializing ahead of the platform check means a serialization failure reaches the catch
        // before either receiver is reached.
        try {
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            String _exception = SerializationHelper.serialize(exception, String.class);

            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onUnsubscribeChannel(callbackType().toOrdinal(), callbackId(), _callbackContext, _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                // The Unity receiver is fetched from CallbackManager by this class on each call; a
                // missing or wrongly typed one throws here and the event is only logged.
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(UnsubscribeChannelCallbackProxy.class);
                unityProxy.onUnsubscribeChannel(callbackType().toOrdinal(), callbackId(), _callbackContext, _exception);
            }
            
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    private static native void native_onUnsubscribeChannel(int callbackType, int callbackId, String callbackContext, String exception);


    public static interface UnityProxy {
        public void onUnsubscribeChannel(int callbackType, int callbackId, String callbackContext, String exception);
    }

}
