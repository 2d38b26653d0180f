/*
 * Forwards find-apps results from the Android callback to the host that runs the bridge. The app
 * list, the follow-up command, the callback context and the exception are each serialized to a
 * string. They then go, with the callback type ordinal and this proxy's id, to a JNI method on CPP
 * or to the class-registered UnityProxy on UNITY. Other platforms drop the call. Any failure is
 * logged, not thrown.
 */
package galnofen.bridge;

import java.util.ArrayList;

import galnofen.android.App;
import galnofen.android.CallbackContext;
import galnofen.android.FindAppsCallback;
import galnofen.android.FindAppsCommand;
import galnofen.android.GalnofenException;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindAppsCallbackProxy extends CallbackProxy implements FindAppsCallback {

    /**
     * This passes no id to the superclass, so callbackId() reports whatever CallbackProxy's
     * no-argument constructor leaves.
     */
    public FindAppsCallbackProxy(){

    }


    public FindAppsCallbackProxy(int callbackId){
        super(callbackId);
    }

    public void onFindApps(ArrayList<App> apps, FindAppsCommand more, CallbackContext callbackContext, GalnofenException galnofenException){
        LogUtil.v("IFindAppsCallbackProxy::onFindApps");
        try {
            // All four arguments are serialized before dispatch, so an exception in any one of
            // them skips the host call for the whole result.
            String _apps = SerializationHelper.serialize(apps, String.class);
            String _more = SerializationHelper.serialize(more, String.class);
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            String _galnofenException = SerializationHelper.serialize(galnofenException, String.class);
            if(Bridge.getPlatform() == Bridge.Platform.CPP ) {
                // The argument order here must match the native declaration and the UnityProxy
                // method: apps, more, callbackContext, then galnofenException.
                native_onFindApps(callbackType().toOrdinal(), this.callbackId(), _apps, _more, _callbackContext, _galnofenException);
            }
            else if(Bridge.getPlatform() == Bridge.Platform.UNITY){
                UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(FindAppsCallbackProxy.class);
                    unityProxy.onFindApps(callbackType().toOrdinal(), this.callbackId(), _apps, _more, _callbackContext, _galnofenException);
            }
        }catch(Exception _ex){
            // The catch keeps a dispatch failure from reaching the Android caller of onFindApps.
            LogUtil.e("Call to native proxy failed", _ex);
    }
}

public interface UnityProxy{
    public void onFindApps(int callbackType, int callbackId, String apps, String more, String callbackContext, String galnofenException);
}

    private native static void native_onFindApps(int callbackType, int callbackId, String apps, String more, String callbackContext, String galnofenException);
}
