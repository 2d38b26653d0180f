/*
 * Sends a ChangeCommunityManagerCallback event across the bridge. onChangeCommunityManager turns
 * the community, the callback context and the exception into strings with SerializationHelper. It
 * then passes them, led by the callback type ordinal and id from the CallbackProxy base, to the
 * JNI method on CPP or to the UnityProxy that CallbackManager holds for this class on UNITY.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.ChangeCommunityManagerCallback;
import galnofen.android.membership.Community;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ChangeCommunityManagerCallbackProxy extends CallbackProxy implements ChangeCommunityManagerCallback {

    public ChangeCommunityManagerCallbackProxy() {
        super();
    }

    public ChangeCommunityManagerCallbackProxy(int callbackId) {
        super(callbackId);
    }

    /**
     * The UNITY side implements this interface; the parameter order matches the native method, and
     * the three objects arrive as strings.
     */
    public interface UnityProxy {
        public void onChangeCommunityManager(int callbackType, int callbackId, String community, String callbackContext, String exception);
    }

    @Override
    public void onChangeCommunityManager(Community community, CallbackContext callbackContext, GalnofenException exception) {

        LogUtil.v("IChangeCommunityManagerCallbackProxy::onChangeCommunityManager");

        try {
            final String _community = SerializationHelper.serialize(community, String.class);
            final String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            final String _exception = SerializationHelper.serialize(exception, String.class);
            // All three strings must be built before either branch runs, so a failure serializing
            // any one of them means neither host is called. Any other platform value falls through
            // silently.
            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onChangeCommunityManager(callbackType().toOrdinal(), callbackId(), _community, _callbackContext, _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(ChangeCommunityManagerCallbackProxy.class);
                unityProxy.onChangeCommunityManager(callbackType().toOrdinal(), callbackId(), _community, _callbackContext, _exception);
            }
        } catch (Exception ex) {
            // A null proxy, a failed cast or a native error ends here; it is logged and the event
            // is dropped.
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    private static native void native_onChangeCommunityManager(int callbackType, int callbackId, String community, String callbackContext, String exception);
}
