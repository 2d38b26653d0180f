/*
 * Relays cargo-change notifications from the Android callback interface to the host that runs the
 * bridge. The JSONObject is turned into a string. That string goes with the callback type ordinal
 * and this proxy's callback id to a JNI method on the CPP platform, or to the registered
 * UnityProxy on UNITY. Any other platform gets nothing.
 */
package galnofen.bridge;

import galnofen.android.DetectEnvarsCargoChangeCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

import org.json.JSONObject;

public class DetectEnvarsCargoChangeCallbackProxy extends CallbackProxy implements DetectEnvarsCargoChangeCallback {

    public DetectEnvarsCargoChangeCallbackProxy(){

    }


    /**
     * The id passed here is what callbackId() reports on each dispatch, so the receiver can match
     * the call to its handler.
     */
    public DetectEnvarsCargoChangeCallbackProxy(int callbackId){
        super(callbackId);
    }

    public void onDetectEnvarsCargoChange(JSONObject cargo){
        LogUtil.v("IDetectEnvarsCargoChangeCallbackProxy::onDetectEnvarsCargoChange");
        try {
            String _cargo = SerializationHelper.serialize(cargo, String.class);
            if(Bridge.getPlatform() == Bridge.Platform.CPP ) {
                native_onDetectEnvarsCargoChange(callbackType().toOrdinal(), this.callbackId(), _cargo);
            }
            else if(Bridge.getPlatform() == Bridge.Platform.UNITY){
                // The Unity receiver is looked up by this proxy class, not by instance, so only
                // the callback id tells instances apart.
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(DetectEnvarsCargoChangeCallbackProxy.class);
                    unityProxy.onDetectEnvarsCargoChange(callbackType().toOrdinal(), this.callbackId(), _cargo);
            }
        }catch(Exception _ex){
            // Serialization and dispatch errors end here in the log and never reach the Android
            // code that fired the callback.
            LogUtil.e("Call to native proxy failed", _ex);
    }
}

public interface UnityProxy{
    public void onDetectEnvarsCargoChange(int callbackType, int callbackId, String cargo);
}

    private native static void native_onDetectEnvarsCargoChange(int callbackType, int callbackId, String cargo);
}
