/*
 * Forwards a find-tiny-id result to whichever runtime Bridge.getPlatform reports. When the command
 * calls onFindTinyId, the tiny id is passed unchanged, and the context and exception are
 * serialized to strings. The call then goes to the static native method on CPP, or on UNITY to a
 * proxy that CallbackManager looks up by this class. The callback type ordinal and callback id
 * inherited from CallbackProxy go with every call, so the receiver can tell which registration it
 * belongs to.
 */
package galnofen.bridge.tinyid;

public class FindTinyIdCallbackProxy extends galnofen.bridgehelper.CallbackProxy implements galnofen.android.tinyid.FindTinyIdCallback {
    public FindTinyIdCallbackProxy() {}
    public FindTinyIdCallbackProxy(int callbackId) {
        super (callbackId);
    }

    public static interface UnityProxy {
        public void onFindTinyId(int callbackType, int callbackId, java.lang.String tinyId, java.lang.String callbackContext, java.lang.String exception);
    }

    @Override
    public void onFindTinyId(String tinyId, galnofen.android.CallbackContext callbackContext, galnofen.android.GalnofenException exception) {
        galnofen.bridgehelper.LogUtil.v("IFindTinyIdCallbackProxy::onFindTinyId");

        java.lang.String _tinyId = tinyId;

        // Any failure while serializing or dispatching is logged and swallowed, so the code that
        // invoked onFindTinyId never sees it.
        try {
            java.lang.String _callbackContext = galnofen.bridgehelper.SerializationHelper.serialize(callbackContext, java.lang.String.class);
            java.lang.String _exception = galnofen.bridgehelper.SerializationHelper.serialize(exception, java.lang.String.class);

            if (galnofen.bridgehelper.Bridge.getPlatform() == galnofen.bridgehelper.Bridge.Platform.CPP)
            {
                native_onFindTinyId(callbackType().toOrdinal(), callbackId(), _tinyId, _callbackContext, _exception);
            }
            else if (galnofen.bridgehelper.Bridge.getPlatform() == galnofen.bridgehelper.Bridge.Platform.UNITY)
            {
                UnityProxy unityProxy = (UnityProxy)galnofen.bridgehelper.CallbackManager.getUnityProxy(FindTinyIdCallbackProxy.class);

                unityProxy.onFindTinyId(callbackType().toOrdinal(), callbackId(), _tinyId, _callbackContext, _exception);
            }
        }
        catch (Exception _ex)
        {
            galnofen.bridgehelper.LogUtil.e("Call to native proxy failed", _ex);
        }
    }

    /** native definitions of proxy methods **/
    private static native void native_onFindTinyId(int callbackType, int callbackId, java.lang.String tinyId, java.lang.String callbackContext, java.lang.String exception);
}
