/*
 * Receives a find-or-create result on the Java side and forwards it to native code. The member,
 * callback context and exception are serialized to strings and sent together with the proxy's
 * callback type and id. On the CPP platform they go to a static native method, and on UNITY they
 * go to the UnityProxy that CallbackManager holds for this class. On any other platform nothing is
 * forwarded beyond the log line.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.FindOrCreateMemberCallback;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

/**
 * Bridge callback proxy for native FindOrCreateMemberCallback.
 */
public class FindOrCreateMemberCallbackProxy extends CallbackProxy implements FindOrCreateMemberCallback {
    public FindOrCreateMemberCallbackProxy() {}
    public FindOrCreateMemberCallbackProxy(int callbackId) {
        // The id is handed to CallbackProxy, and callbackId() is sent with every forwarded call.
        super(callbackId);
    }

    @Override
    public void onFindOrCreateMember(Member member, boolean isCreated, CallbackContext callbackContext, GalnofenException exception) {
        LogUtil.v("IFindOrCreateMemberCallbackProxy::onFindOrCreateMember");
        try {
            String _member = SerializationHelper.serialize(member, String.class);
            // isCreated stays a boolean; only the object arguments are turned into strings before
            // crossing.
            boolean _isCreated = isCreated;
            String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            String _exception = SerializationHelper.serialize(exception, String.class);

            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onFindOrCreateMember(callbackType().toOrdinal(), callbackId(),
                                       _member, _isCreated, _callbackContext, _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                // If getUnityProxy gives null or an object of another type, the resulting
                // exception is caught below and only logged, so the result is dropped.
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(FindOrCreateMemberCallbackProxy.class);
                unityProxy.onFindOrCreateMember(callbackType().toOrdinal(), callbackId(),
                                       _member, _isCreated, _callbackContext, _exception);
            }
        } catch (Exception _ex) {
            LogUtil.e("Call to native proxy failed", _ex);
        }
    }
    private static native void native_onFindOrCreateMember(int callbackType, int callbackId,
                                                                String member, boolean isCreated, String callbackContext, String exception);

    public interface UnityProxy {
        public void onFindOrCreateMember(int callbackType, int callbackId,
                                                                String member, boolean isCreated, String callbackContext, String exception);
    }
}
