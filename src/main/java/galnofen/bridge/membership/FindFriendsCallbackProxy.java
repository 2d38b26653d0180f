/*
 * Serves as the FindFriendsCallback for a FindFriendsCommand and forwards its result across the
 * bridge. The friend list, the follow-up command, the context and the exception are each turned
 * into a String by SerializationHelper. They are then passed to the static native method when the
 * platform is CPP, or to the UnityProxy that CallbackManager holds for this class when it is
 * UNITY. Both calls start with the callback type ordinal and callback ID from CallbackProxy.
 */
package galnofen.bridge.membership;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.FindFriendsCallback;
import galnofen.android.membership.FindFriendsCommand;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindFriendsCallbackProxy extends CallbackProxy implements FindFriendsCallback

{
    public FindFriendsCallbackProxy() {
        super();
    }

    /**
     * This constructor attaches the proxy to a given callback ID. The no-argument constructor
     * defers that choice to CallbackProxy.
     */
    public FindFriendsCallbackProxy(int callbackId) {
        super(callbackId);
    }

    public void onFindFriends(
            ArrayList<Member> friendMembers,
            FindFriendsCommand more,
            CallbackContext callbackContext,
            GalnofenException exception) {
        LogUtil.v("IFindFriendsCallbackProxy::onFindFriends");

        try {
            // Serialization of all four values precedes the platform check. An error in any of
            // them stops delivery and reaches only the log.
            String _friendMembers = SerializationHelper.serialize(friendMembers,
                    String.class);
            String _more = SerializationHelper.serialize(more, String.class);
            String _callbackContext = SerializationHelper.serialize(
                    callbackContext, String.class);
            String _exception = SerializationHelper.serialize(exception,
                    String.class);

            // Platforms other than CPP and UNITY fall through with nothing delivered.
            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onFindFriends(callbackType().toOrdinal(), callbackId(),
                        _friendMembers,
                        _more,
                        _callbackContext,
                        _exception);
            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                // The receiver is fetched for every delivery. If it is absent, or the cast to this
                // UnityProxy fails, the exception is caught and logged.
                UnityProxy unityProxy = (UnityProxy) CallbackManager
                        .getUnityProxy(FindFriendsCallbackProxy.class);

                unityProxy.onFindFriends(callbackType().toOrdinal(),
                        callbackId(),
                        _friendMembers,
                        _more,
                        _callbackContext,
                        _exception);
            }
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    /**
     * Implemented natively. It takes the Strings in the order that onFindFriends passes them.
     */
    private native static void native_onFindFriends(int callbackType,
            int callbackId,
            String friendMembers,
            String more,
            String callbackContext,
            String exception);

    /**
     * This is the interface a Unity receiver must implement. It mirrors the native method's
     * arguments.
     */
    static abstract public interface UnityProxy {
        public void onFindFriends(int callbackType, int callbackId, String friendMembers, String more, String callbackContext, String exception);
    };
}
