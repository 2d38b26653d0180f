/*
 * Carries a channel search result back to a host runtime. onFindChannels serializes the channels,
 * callback context and exception to strings and forwards them, with the callback type ordinal and
 * id, to a native function or to a registered Unity proxy, as Bridge.getPlatform() selects.
 */
package galnofen.bridge.messaging;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.messaging.Channel;
import galnofen.android.messaging.FindChannelsCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindChannelsCallbackProxy extends CallbackProxy implements FindChannelsCallback {

    public FindChannelsCallbackProxy() {
        super();
    }

    /**
     * The id is handed to CallbackProxy and is read back through callbackId() when forwarding.
     */
    public FindChannelsCallbackProxy(int callbackId) {
        super(callbackId);
    }

    @Override
    public void onFindChannels(ArrayList<Channel> channels, CallbackContext callbackContext, GalnofenException exception) {
        LogUtil.v("IFindChannelsCallbackProxy::onFindChannels");
        try {
            String _channels = SerializationHelper.serialize(channels, String.class);
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            String _exception = SerializationHelper.serialize(exception, String.class);
            // Platforms other than CPP and UNITY match neither branch, so the result is dropped
            // without a log entry.
            if (Bridge.getPlatform() == Bridge.Platform.CPP)
                native_onFindChannels(callbackType().toOrdinal(), callbackId(), _channels, _callbackContext, _exception);
            else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                // The proxy is looked up by this class and cast. A wrong registration throws
                // ClassCastException, which the catch below logs.
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(FindChannelsCallbackProxy.class);
                unityProxy.onFindChannels(callbackType().toOrdinal(), callbackId(), _channels, _callbackContext, _exception);
            }
        }
        catch (Exception e) {
            LogUtil.e("Call to native proxy failed", e);
        }
    }

    private static native void native_onFindChannels (int callbackType, int callbackId, String channels, String callbackContext, String exception);

    /**
     * Mirrors onFindChannels with every object argument already turned into a String.
     */
    public interface UnityProxy {
        public void onFindChannels (int callbackType, int callbackId, String channels, String callbackContext, String exception);
    }

}
