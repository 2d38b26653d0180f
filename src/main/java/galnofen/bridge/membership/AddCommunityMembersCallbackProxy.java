/*
 * Forwards an AddCommunityMembersCallback event to a host outside Java. When onAddCommunityMembers
 * fires, SerializationHelper turns the callback context and the exception into strings. They are
 * then sent, with the callback type ordinal and the id from the CallbackProxy base, to a JNI
 * native method or to a UnityProxy taken from CallbackManager, chosen by Bridge.getPlatform().
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.AddCommunityMembersCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class AddCommunityMembersCallbackProxy extends CallbackProxy implements AddCommunityMembersCallback {

    public AddCommunityMembersCallbackProxy() {
        super();
    }

    public AddCommunityMembersCallbackProxy(int callbackId) {
        super(callbackId);
    }

    /**
     * The UNITY host implements this interface; its arguments match native_onAddCommunityMembers,
     * with both objects already turned into strings.
     */
    public interface UnityProxy {
        public void onAddCommunityMembers(int callbackType, int callbackId, String callbackContext, String exception);
    }

    @Override
    public void onAddCommunityMembers(CallbackContext callbackContext, GalnofenException exception) {

        LogUtil.v("IAddCommunityMembersCallbackProxy::onAddCommunityMembers");

        try {
            final String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
            final String _exception = SerializationHelper.serialize(exception, String.class);
            // Both strings are built before the platform check, so a serialization failure stops
            // delivery on either host; a platform that is neither CPP nor UNITY receives nothing.
            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onAddCommunityMembers(callbackType().toOrdinal(), callbackId(), _callbackContext, _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(AddCommunityMembersCallbackProxy.class);
                unityProxy.onAddCommunityMembers(callbackType().toOrdinal(), callbackId(), _callbackContext, _exception);
            }
        } catch (Exception ex) {
            // A null or wrongly typed Unity proxy, or a failing native call, ends up here and is
            // only logged; the event is neither retried nor rethrown.
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    private static native void native_onAddCommunityMembers(int callbackType, int callbackId, String callbackContext, String exception);
}
