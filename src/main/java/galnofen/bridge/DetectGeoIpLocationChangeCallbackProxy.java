/*
 * Relays GeoIP location changes to the host that runs the bridge. The GeoIpLocation is serialized
 * to a string first. It then goes, with the callback type ordinal and this proxy's id, to the JNI
 * method on CPP or to the class-registered UnityProxy on UNITY. Other platforms drop it.
 */
package galnofen.bridge;

import galnofen.android.DetectGeoIpLocationChangeCallback;
import galnofen.android.GeoIpLocation;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class DetectGeoIpLocationChangeCallbackProxy extends CallbackProxy implements DetectGeoIpLocationChangeCallback {

    public DetectGeoIpLocationChangeCallbackProxy(){

    }


    /**
     * The id stored here is sent with every notification so the host can find the handler that
     * registered it.
     */
    public DetectGeoIpLocationChangeCallbackProxy(int callbackId){
        super(callbackId);
    }

    public void onDetectGeoIpLocationChange(GeoIpLocation location){
        LogUtil.v("IDetectGeoIpLocationChangeCallbackProxy::onDetectGeoIpLocationChange");
        try {
            // Serialization happens before the platform is checked, so a failure here skips both
            // dispatch paths.
            String _location = SerializationHelper.serialize(location, String.class);
            if(Bridge.getPlatform() == Bridge.Platform.CPP ) {
                native_onDetectGeoIpLocationChange(callbackType().toOrdinal(), this.callbackId(), _location);
            }
            else if(Bridge.getPlatform() == Bridge.Platform.UNITY){
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(DetectGeoIpLocationChangeCallbackProxy.class);
                    unityProxy.onDetectGeoIpLocationChange(callbackType().toOrdinal(), this.callbackId(), _location);
            }
        }catch(Exception _ex){
            // The catch logs failures and keeps them away from the Android code that raised the
            // change.
            LogUtil.e("Call to native proxy failed", _ex);
    }
}

public interface UnityProxy{
    public void onDetectGeoIpLocationChange(int callbackType, int callbackId, String location);
}

    private native static void native_onDetectGeoIpLocationChange(int callbackType, int callbackId, String location);
}
