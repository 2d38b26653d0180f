/*
 * Forwards custom API invocations from the Android callback to the host that runs the bridge. The
 * method name goes through as a plain string. The parameters, the callback context and the
 * exception are each serialized to strings. All of them go, with the callback type ordinal and
 * this proxy's id, to a JNI method on CPP or to the class-registered UnityProxy on UNITY. Other
 * platforms drop the call. Errors are logged, not thrown.
 */
package galnofen.bridge;

import galnofen.android.CallbackContext;
import galnofen.android.InvokeCustomApiCallback;
import galnofen.android.GalnofenException;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class InvokeCustomApiCallbackProxy extends CallbackProxy implements InvokeCustomApiCallback {

    public InvokeCustomApiCallbackProxy(){

    }


    public InvokeCustomApiCallbackProxy(int callbackId){
        super(callbackId);
    }

    public void onInvokeCustomApi(String apiMethod, JSONObject apiParams, CallbackContext callbackContext, GalnofenException galnofenException){
        LogUtil.v("IInvokeCustomApiCallbackProxy::onInvokeCustomApi");
        // The method name is already a string, so it is copied outside the try and needs no
        // serialization.
        String _apiMethod = apiMethod;
        try {
            // All three remaining arguments are serialized before the platform check, so an
            // exception in any of them cancels the dispatch.
            String _apiParams = SerializationHelper.serialize(apiParams, String.class);
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            String _galnofenException = SerializationHelper.serialize(galnofenException, String.class);
            if(Bridge.getPlatform() == Bridge.Platform.CPP ) {
                // The argument order must match the native declaration and
                // UnityProxy.onInvokeCustomApi: apiMethod, apiParams, callbackContext, then
                // galnofenException.
                native_onInvokeCustomApi(callbackType().toOrdinal(), this.callbackId(), _apiMethod, _apiParams, _callbackContext, _galnofenException);
            }
            else if(Bridge.getPlatform() == Bridge.Platform.UNITY){
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(InvokeCustomApiCallbackProxy.class);
                    unityProxy.onInvokeCustomApi(callbackType().toOrdinal(), this.callbackId(), _apiMethod, _apiParams, _callbackContext, _galnofenException);
            }
        }catch(Exception _ex){
            // Logging here keeps a host-side or serialization failure from reaching the Android
            // caller.
            LogUtil.e("Call to native proxy failed", _ex);
    }
}

public interface UnityProxy{
    public void onInvokeCustomApi(int callbackType, int callbackId, String apiMethod, String apiParams, String callbackContext, String galnofenException);
}

    private native static void native_onInvokeCustomApi(int callbackType, int callbackId, String apiMethod, String apiParams, String callbackContext, String galnofenException);
}
