/*
 * Relays a ChangeCurrentMemberCallback event to the host. onChangeCurrentMember serializes the
 * member, the callback context and the exception to strings. It then sends them, with the callback
 * type ordinal and id from the CallbackProxy base, either through the JNI method or through the
 * UnityProxy that CallbackManager returns for this class, depending on Bridge.getPlatform().
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.ChangeCurrentMemberCallback;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class ChangeCurrentMemberCallbackProxy extends CallbackProxy implements ChangeCurrentMemberCallback {

    public ChangeCurrentMemberCallbackProxy() {
        super();
    }

    public ChangeCurrentMemberCallbackProxy(int callbackId) {
        super(callbackId);
    }

    /**
     * Implemented on the UNITY side; receives the member, the context and the exception as
     * strings, after the callback type and id.
     */
    public interface UnityProxy {
        public void onChangeCurrentMember(int callbackType, int callbackId, String member, String callbackContext, String exception);
    }

    @Override
    public void onChangeCurrentMember(Member member, CallbackContext callbackContext, GalnofenException exception) {

        LogUtil.v("IChangeCurrentMemberCallbackProxy::onChangeCurrentMember");

        try {
            final String _member = SerializationHelper.serialize(member, String.class);
            final String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            final String _exception = SerializationHelper.serialize(exception, String.class);
            // Serialization comes first for both branches, so if any one of the three objects
            // fails to serialize, delivery stops. If the platform is neither CPP nor UNITY, the
            // strings are built but not sent.
            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onChangeCurrentMember(callbackType().toOrdinal(), callbackId(), _member, _callbackContext, _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(ChangeCurrentMemberCallbackProxy.class);
                unityProxy.onChangeCurrentMember(callbackType().toOrdinal(), callbackId(), _member, _callbackContext, _exception);
            }
        } catch (Exception ex) {
            // A missing or wrongly typed proxy, or an error from the native side, is logged here
            // and the event is lost.
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    private static native void native_onChangeCurrentMember(int callbackType, int callbackId, String member, String callbackContext, String exception);
}
