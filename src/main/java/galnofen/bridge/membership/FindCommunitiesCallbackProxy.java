/*
 * Acts as the FindCommunitiesCallback handed to a FindCommunitiesCommand and relays its result
 * across the bridge. The four values it receives (the communities list, the follow-up command, the
 * context and the exception) are each serialized to a String. They are then sent either to a
 * static native method or to a UnityProxy obtained from CallbackManager, depending on
 * Bridge.getPlatform(). The callback type ordinal and the callback ID from CallbackProxy go first
 * in both calls.
 */
package galnofen.bridge.membership;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.Community;
import galnofen.android.membership.FindCommunitiesCallback;
import galnofen.android.membership.FindCommunitiesCommand;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindCommunitiesCallbackProxy extends CallbackProxy implements FindCommunitiesCallback

{
    public FindCommunitiesCallbackProxy() {
        super();
    }

    /**
     * This constructor binds the proxy to a given callback ID. The no-argument constructor leaves
     * the ID to CallbackProxy's default.
     */
    public FindCommunitiesCallbackProxy(int callbackId) {
        super(callbackId);
    }

    public void onFindCommunities(
            ArrayList<Community> communities,
            FindCommunitiesCommand more,
            CallbackContext callbackContext,
            GalnofenException exception) {
        LogUtil.v("IFindCommunitiesCallbackProxy::onFindCommunities");

        try {
            // All four values are serialized before the platform check. A serialization failure
            // therefore stops delivery on every platform and ends in the catch.
            String _communities = SerializationHelper.serialize(communities,
                    String.class);
            String _more = SerializationHelper.serialize(more, String.class);
            String _callbackContext = SerializationHelper.serialize(
                    callbackContext, String.class);
            String _exception = SerializationHelper.serialize(exception,
                    String.class);

            // If the platform is neither CPP nor UNITY, nothing is forwarded, even though the
            // serialization work has already been done.
            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onFindCommunities(callbackType().toOrdinal(),
                        callbackId(),
                        _communities,
                        _more,
                        _callbackContext,
                        _exception);

            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                // The Unity receiver is fetched by this proxy's class on every call. If no
                // receiver is registered, or it does not implement this UnityProxy, the resulting
                // exception is only logged.
                UnityProxy unityProxy = (UnityProxy) CallbackManager
                        .getUnityProxy(FindCommunitiesCallbackProxy.class);

                unityProxy.onFindCommunities(callbackType().toOrdinal(),
                        callbackId(),
                        _communities,
                        _more,
                        _callbackContext,
                        _exception);
            }
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    /**
     * The implementation lives in native code. It receives the serialized Strings in the same
     * order that onFindCommunities produces them.
     */
    private native static void native_onFindCommunities(int callbackType,
            int callbackId,
            String communities,
            String more,
            String callbackContext,
            String exception);

    /**
     * This is the contract a Unity-side receiver must implement. It has the same flattened int and
     * String arguments as the native method.
     */
    static abstract public interface UnityProxy {
        public void onFindCommunities(int callbackType, int callbackId, String communities, String more, String callbackContext, String exception);
    };
}
