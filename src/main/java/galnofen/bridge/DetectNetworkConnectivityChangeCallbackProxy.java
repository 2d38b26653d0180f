/*
 * Forwards network connectivity changes as a plain boolean to the host. On CPP it goes to a JNI
 * method and on UNITY to the UnityProxy registered for this class. Either way the callback type
 * ordinal and this proxy's id go along. Other platforms drop the call, and exceptions are only
 * logged.
 */
package galnofen.bridge;

import galnofen.android.DetectNetworkConnectivityChangeCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;

public class DetectNetworkConnectivityChangeCallbackProxy extends CallbackProxy implements DetectNetworkConnectivityChangeCallback {

    public DetectNetworkConnectivityChangeCallbackProxy(){

    }


    public DetectNetworkConnectivityChangeCallbackProxy(int callbackId){
        super(callbackId);
    }

    public void onDetectNetworkConnectivityChange(boolean online){
        LogUtil.v("IDetectNetworkConnectivityChangeCallbackProxy::onDetectNetworkConnectivityChange");
        // A boolean maps straight onto JNI and Unity parameters, so unlike the other proxies
        // nothing is serialized here.
        boolean _online = online;
        try {
            if(Bridge.getPlatform() == Bridge.Platform.CPP ) {
                native_onDetectNetworkConnectivityChange(callbackType().toOrdinal(), this.callbackId(), _online);
            }
            else if(Bridge.getPlatform() == Bridge.Platform.UNITY){
                // The cast fails with a ClassCastException, which is then logged, if the object
                // registered for this class does not implement this UnityProxy.
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(DetectNetworkConnectivityChangeCallbackProxy.class);
                    unityProxy.onDetectNetworkConnectivityChange(callbackType().toOrdinal(), this.callbackId(), _online);
            }
        }catch(Exception _ex){
            LogUtil.e("Call to native proxy failed", _ex);
    }
}

public interface UnityProxy{
    public void onDetectNetworkConnectivityChange(int callbackType, int callbackId, boolean online);
}

    /**
     * This is static, so no Java instance crosses over; the type ordinal and callback id are the
     * host's only context.
     */
    private native static void native_onDetectNetworkConnectivityChange(int callbackType, int callbackId, boolean online);
}
