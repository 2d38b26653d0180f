/*
 * Delivers an app upgrade notification to the host layer. The notification is serialized to a
 * string and sent, together with the callback type ordinal and callback id from CallbackProxy, to
 * a JNI method on the CPP platform or to a Unity proxy on the UNITY platform.
 */
package galnofen.bridge.appupgradenotification;

import galnofen.android.appupgradenotification.AppUpgradeNotification;
import galnofen.android.appupgradenotification.ReceiveAppUpgradeNotificationCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/**
 * The callback proxy for:{@link ReceiveAppUpgradeNotificationCallback}.
 */ 
public class ReceiveAppUpgradeNotificationCallbackProxy extends CallbackProxy implements ReceiveAppUpgradeNotificationCallback {
      /**
      * The Interface definitions that is to be use for the Unity Bridge
      * 
      */
      public interface UnityProxy {
           /**
           * C# override function to onReceiveAppUpgradeNotification.
           */
           void onReceiveAppUpgradeNotification(int callbackType, int callbackHandle, String toCSharpAppUpgradeNotification);
      }
    public ReceiveAppUpgradeNotificationCallbackProxy() {
        super();
    }

    public ReceiveAppUpgradeNotificationCallbackProxy(int callbackId) {
        super(callbackId);
    }

    /**
     * Proxy to onReceiveAppUpgradeNotification, converting types and forwarding to type appropriate method.
     */
    @Override
    public void onReceiveAppUpgradeNotification(AppUpgradeNotification appUpgradeNotification) {

    LogUtil.v("IReceiveAppUpgradeNotificationCallbackProxy::onReceiveAppUpgradeNotification");

    try {
        // Serialize parameters to text before passing them to the native proxy.
        String _appUpgradeNotification = SerializationHelper.serialize(appUpgradeNotification, String.class);

        // On any platform other than CPP or UNITY, both branches are skipped, so the serialized
        // notification is never delivered.
        if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onReceiveAppUpgradeNotification(callbackType().toOrdinal(), callbackId(),  _appUpgradeNotification );
        } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
            // The cast requires that the object registered for this class implements UnityProxy;
            // otherwise the ClassCastException is caught and logged below.
            UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(ReceiveAppUpgradeNotificationCallbackProxy.class);
            unityProxy.onReceiveAppUpgradeNotification(callbackType().toOrdinal(), callbackId(), _appUpgradeNotification);
            
        }
    } catch(Exception _ex) {
              // Errors from serialization, the native call or the Unity proxy are logged here and
              // not rethrown, so the caller of the callback never sees them.
              LogUtil.e("Call to native proxy failed", _ex);
      }

    }

    /**
     * Implemented in native code; the last argument carries the serialized notification text
     * despite its parameter name.
     */
    private static native void native_onReceiveAppUpgradeNotification(int callbackType, int callbackId, String   callbackParamObjectInstanceID);

}
