/*
 * Receives deep-link data as a JSONObject, serializes it to a String and passes it on. The string
 * is forwarded together with this proxy's callback type ordinal and callback id.
 * Bridge.getPlatform() decides whether it goes to a native method or to a Unity proxy registered
 * with CallbackManager.
 */
package galnofen.bridge;

import galnofen.android.ReceiveDeepLinkDataCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class ReceiveDeepLinkDataCallbackProxy extends CallbackProxy implements ReceiveDeepLinkDataCallback {
    /**
     * The Unity-side receiver, fetched from CallbackManager by this proxy's class. It takes the
     * same three values, in the same order, as the native method.
     */
    public interface UnityProxy {
        public void onDeepLinkDataReceive(int callbackType, int callbackId, String data);
    }

    public ReceiveDeepLinkDataCallbackProxy() {

    }
    public ReceiveDeepLinkDataCallbackProxy(int callbackId) {
        super(callbackId);
    }

    @Override
    public void onDeepLinkDataReceive(JSONObject data) {
        LogUtil.v("IReceiveDeepLinkDataCallbackProxy::onDeepLinkDataReceive");

        try {
            String data$ = SerializationHelper.serialize(data, String.class);
            // A platform that is neither CPP nor UNITY matches no branch, so the data is dropped
            // with only the verbose log line above.
            if (Bridge.getPlatform()==Bridge.Platform.CPP) {
                native_onDeepLinkDataReceive(callbackType().toOrdinal(), callbackId(), data$);

            } else if (Bridge.getPlatform()==Bridge.Platform.UNITY) {
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(ReceiveDeepLinkDataCallbackProxy.class);
                unityProxy.onDeepLinkDataReceive(callbackType().toOrdinal(), callbackId(), data$);

            }
        } 
        catch (Exception ex) {
            // Serialization, the lookup of the Unity proxy and the call itself all fail into this
            // single handler.
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    static private native void native_onDeepLinkDataReceive(int callbackType, int callbackId, String data); 

}
