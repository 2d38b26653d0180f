/*
 * Receives app-event report callbacks and converts the parameter map and CallbackContext to
 * Strings through SerializationHelper. These are forwarded with the name, this proxy's callback
 * type ordinal and its callback id. Bridge.getPlatform() chooses between a native method and a
 * Unity proxy registered with CallbackManager for this class.
 */
package galnofen.bridge.appevent;

import android.app.Activity;

import java.util.Map;

import galnofen.android.CallbackContext;
import galnofen.android.appevent.ReportAppEventCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ReportAppEventCallbackProxy extends CallbackProxy implements ReportAppEventCallback {
    public interface UnityProxy {
        /**
         * Takes the same five values, in the same order, as native_onReportAppEvent.
         */
        public void onReportAppEvent(int callbackType, int callbackId, String name, String parameters, String callbackContext); 
    }

    public ReportAppEventCallbackProxy() {

    }
    public ReportAppEventCallbackProxy(int callbackId) {
        super(callbackId);
    }

    @Override
    public void onReportAppEvent(String name, Map<String, String> parameters, Activity activity, CallbackContext callbackContext) {
        LogUtil.v("IReportAppEventCallbackProxy::onReportAppEvent");

        try {
            String name$ = name;
            // Both conversions run before the platform check. A serialization failure therefore
            // lands in the catch below, and neither the native nor the Unity side is called.
            String parameters$ = SerializationHelper.serialize(parameters, String.class);
            String callbackContext$ = SerializationHelper.serialize(callbackContext, String.class);
            if (Bridge.getPlatform()==Bridge.Platform.CPP) {
                native_onReportAppEvent(callbackType().toOrdinal(), callbackId(), name$, parameters$, callbackContext$);

            } else if (Bridge.getPlatform()==Bridge.Platform.UNITY) {
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(ReportAppEventCallbackProxy.class);
                unityProxy.onReportAppEvent(callbackType().toOrdinal(), callbackId(), name$, parameters$, callbackContext$);

            }
        } 
        catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    static private native void native_onReportAppEvent(int callbackType, int callbackId, String name, String parameters, String callbackContext); 


}
