package galnofen.bridge.bannerad;

import galnofen.android.GalnofenException;
import galnofen.android.bannerad.BannerAdCallback;
import galnofen.android.bannerad.BannerAdEvent;
import galnofen.android.bannerad.BannerAdResponse;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/**
 * The callback proxy for:{@link BannerAdCallback}.
 */ 
public class BannerAdCallbackProxy extends CallbackProxy implements BannerAdCallback {
      /**
      * The Interface definitions that is to be use for the Unity Bridge
      * 
      */
      public interface UnityProxy {
           /**
           * C# override function to onInitBannerAd.
           */
           void onInitBannerAd(int callbackType, int callbackHandle, String toCSharpBannerAdEvent);
           /**
           * C# override function to onLoadBannerAd.
           */
           void onLoadBannerAd(int callbackType, int callbackHandle, String toCSharpBannerAdEvent, String toCSharpBannerAdResponse);
           /**
           * C# override function to onDismissBannerAd.
           */
           void onDismissBannerAd(int callbackType, int callbackHandle, String toCSharpBannerAdEvent);
           /**
           * C# override function to onFailBannerAd.
           */
           void onFailBannerAd(int callbackType, int callbackHandle, String toCSharpBannerAdEvent, String toCSharpException);
      }
    /**
     * The no-argument form leaves the callback ID to the base class.
     */
    public BannerAdCallbackProxy() {
        super();
    }

    /**
     * This ID is sent with every forwarded event so the other side can route it to its handler.
     */
    public BannerAdCallbackProxy(int callbackId) {
        super(callbackId);
    }

    /**
     * Proxy to onInitBannerAd, converting types and forwarding to type appropriate method.
     */
    @Override
    public void onInitBannerAd(BannerAdEvent bannerAdEvent) {

    LogUtil.v("IBannerAdCallbackProxy::onInitBannerAd");

    // Serialization happens before the platform check, so a serialization error is logged even on
    // platforms that forward nothing.
    try {
        // Serialize parameters to text before passing them to the native proxy.
        String _bannerAdEvent = SerializationHelper.serialize(bannerAdEvent, String.class);

        // Only CPP and UNITY receive events; on any other platform the call does nothing after
        // serializing.
        if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onInitBannerAd(callbackType().toOrdinal(), callbackId(),  _bannerAdEvent );
        } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
            // The Unity proxy is resolved per call; a missing registration ends in the catch block
            // and the event is lost.
            UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(BannerAdCallbackProxy.class);
            unityProxy.onInitBannerAd(callbackType().toOrdinal(), callbackId(), _bannerAdEvent);
            
        }
    } catch(Exception _ex) {
              LogUtil.e("Call to native proxy failed", _ex);
      }

    }
    private static native void native_onInitBannerAd(int callbackType, int callbackId, String   callbackParamObjectInstanceID);
    /**
     * Proxy to onLoadBannerAd, converting types and forwarding to type appropriate method.
     */
    @Override
    public void onLoadBannerAd(BannerAdEvent bannerAdEvent ,BannerAdResponse bannerAdResponse) {

    LogUtil.v("IBannerAdCallbackProxy::onLoadBannerAd");

    // Both arguments are serialized before forwarding; if either fails, the whole event is dropped
    // and only logged.
    try {
        // Serialize parameters to text before passing them to the native proxy.
        String _bannerAdEvent = SerializationHelper.serialize(bannerAdEvent, String.class);
        String _bannerAdResponse = SerializationHelper.serialize(bannerAdResponse, String.class);

        if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onLoadBannerAd(callbackType().toOrdinal(), callbackId(),  _bannerAdEvent ,  _bannerAdResponse );
        } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
            UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(BannerAdCallbackProxy.class);
            unityProxy.onLoadBannerAd(callbackType().toOrdinal(), callbackId(), _bannerAdEvent, _bannerAdResponse);
            
        }
    } catch(Exception _ex) {
              LogUtil.e("Call to native proxy failed", _ex);
      }

    }
    /**
     * The parameter order here must match the native side: event first, then response.
     */
    private static native void native_onLoadBannerAd(int callbackType, int callbackId, String bannerAdEvent, String bannerAdResponse);
    /**
     * Proxy to onDismissBannerAd, converting types and forwarding to type appropriate method.
     */
    @Override
    public void onDismissBannerAd(BannerAdEvent bannerAdEvent) {

    LogUtil.v("IBannerAdCallbackProxy::onDismissBannerAd");

    // Errors while forwarding the dismiss event are logged and not passed on to the SDK.
    try {
        // Serialize parameters to text before passing them to the native proxy.
        String _bannerAdEvent = SerializationHelper.serialize(bannerAdEvent, String.class);

        if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onDismissBannerAd(callbackType().toOrdinal(), callbackId(),  _bannerAdEvent );
        } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
            UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(BannerAdCallbackProxy.class);
            unityProxy.onDismissBannerAd(callbackType().toOrdinal(), callbackId(), _bannerAdEvent);
            
        }
    } catch(Exception _ex) {
              LogUtil.e("Call to native proxy failed", _ex);
      }

    }
    private static native void native_onDismissBannerAd(int callbackType, int callbackId, String   callbackParamObjectInstanceID);
    /**
     * Proxy to onFailBannerAd, converting types and forwarding to type appropriate method.
     */
    @Override
    public void onFailBannerAd(BannerAdEvent event ,GalnofenException exception) {

    LogUtil.v("IBannerAdCallbackProxy::onFailBannerAd");

    // The exception is serialized to text with the event, so the other side receives the failure
    // details as a string rather than a thrown error.
    try {
        // Serialize parameters to text before passing them to the native proxy.
        String _event = SerializationHelper.serialize(event, String.class);
        String _exception = SerializationHelper.serialize(exception, String.class);

        if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onFailBannerAd(callbackType().toOrdinal(), callbackId(),  _event ,  _exception );
        } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
            UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(BannerAdCallbackProxy.class);
            unityProxy.onFailBannerAd(callbackType().toOrdinal(), callbackId(), _event, _exception);
            
        }
    } catch(Exception _ex) {
              LogUtil.e("Call to native proxy failed", _ex);
      }

    }
    /**
     * The event comes before the exception, matching the order used by the Unity interface.
     */
    private static native void native_onFailBannerAd(int callbackType, int callbackId, String event, String exception);
}
