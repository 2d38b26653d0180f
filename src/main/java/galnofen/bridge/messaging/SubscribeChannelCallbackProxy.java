/*
 * Forwards a subscribe-channel completion from Java to a native or Unity listener. When
 * onSubscribeChannel fires, the context and exception are turned into strings. They are then sent,
 * together with this proxy's callback type ordinal and callback id, to whichever receiver
 * Bridge.getPlatform() selects. On any other platform the event goes nowhere, and failures are
 * logged rather than rethrown.
 */
package galnofen.bridge.messaging;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.SubscribeChannelCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class SubscribeChannelCallbackProxy extends CallbackProxy implements SubscribeChannelCallback {
    public SubscribeChannelCallbackProxy() {
        super();
    }

    public SubscribeChannelCallbackProxy(int callbackId) {
        super(callbackId);
    }

    @Override
    public void onSubscribeChannel(CallbackContext callbackContext, GalnofenException exception) {
        LogUtil.v("ISubscribeChannelCallbackProxy::onSubscribeChannel");
        // Both values are serialized before the platform check, so a serialization error is caught
        // below and neither receiver is called.
        try {
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            String _exception = SerializationHelper.serialize(exception, String.class);

            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onSubscribeChannel(callbackType().toOrdinal(), callbackId(), _callbackContext, _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                // The Unity receiver is fetched from CallbackManager under this class on every
                // call; if none is there, or it is not a UnityProxy, the call fails here and is
                // only logged.
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(SubscribeChannelCallbackProxy.class);
                unityProxy.onSubscribeChannel(callbackType().toOrdinal(), callbackId(), _callbackContext, _exception);
            }
            
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    private static native void native_onSubscribeChannel(int callbackType, int callbackId, String callbackContext, String exception);


    public static interface UnityProxy {
        public void onSubscribeChannel(int callbackType, int callbackId, String callbackContext, String exception);
    }

}
