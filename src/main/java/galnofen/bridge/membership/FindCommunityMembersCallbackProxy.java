/*
 * Implements FindCommunityMembersCallback so that a FindCommunityMembersCommand can report results
 * that are then passed on across the bridge. When the callback fires, the member list, the
 * follow-up command, the context and the exception are each serialized to a String.
 * Bridge.getPlatform() then picks the destination: the static native method for CPP, or the
 * UnityProxy registered with CallbackManager for UNITY. The callback type ordinal and callback ID
 * inherited from CallbackProxy lead both argument lists.
 */
package galnofen.bridge.membership;

import java.util.ArrayList;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.FindCommunityMembersCallback;
import galnofen.android.membership.FindCommunityMembersCommand;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindCommunityMembersCallbackProxy extends CallbackProxy implements FindCommunityMembersCallback

{
    public FindCommunityMembersCallbackProxy() {
        super();
    }

    /**
     * This constructor creates the proxy with an explicit callback ID. The no-argument form relies
     * on CallbackProxy's own default.
     */
    public FindCommunityMembersCallbackProxy(int callbackId) {
        super(callbackId);
    }

    public void onFindCommunityMembers(
            ArrayList<Member> members,
            FindCommunityMembersCommand more,
            CallbackContext callbackContext,
            GalnofenException exception) {
        LogUtil.v("IFindCommunityMembersCallbackProxy::onFindCommunityMembers");

        try {
            // Every value is serialized before dispatch. A failure on any one of them prevents
            // delivery to both targets and is only logged.
            String _members = SerializationHelper.serialize(members,
                    String.class);
            String _more = SerializationHelper.serialize(more, String.class);
            String _callbackContext = SerializationHelper.serialize(
                    callbackContext, String.class);
            String _exception = SerializationHelper.serialize(exception,
                    String.class);

            // The platform is read twice. If it is neither CPP nor UNITY, the call returns after
            // serialization without forwarding anything.
            if (Bridge.getPlatform() == Bridge.Platform.CPP) {
                native_onFindCommunityMembers(callbackType().toOrdinal(),
                        callbackId(),
                        _members,
                        _more,
                        _callbackContext,
                        _exception);

            } else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
                // CallbackManager is queried by this class for each delivery. A missing receiver
                // or a receiver of the wrong type throws inside the try and is only logged.
                UnityProxy unityProxy = (UnityProxy) CallbackManager
                        .getUnityProxy(FindCommunityMembersCallbackProxy.class);

                unityProxy.onFindCommunityMembers(callbackType().toOrdinal(),
                        callbackId(),
                        _members,
                        _more,
                        _callbackContext,
                        _exception);
            }
        } catch (Exception ex) {
            LogUtil.e("Call to native proxy failed", ex);
        }
    }

    /**
     * Native entry point. Its String parameters follow the order that onFindCommunityMembers
     * builds them in.
     */
    private native static void native_onFindCommunityMembers(int callbackType,
            int callbackId,
            String members,
            String more,
            String callbackContext,
            String exception);

    /**
     * This is the interface a Unity-side receiver implements. It has the same argument order as
     * the native method.
     */
    static abstract public interface UnityProxy {
        public void onFindCommunityMembers(int callbackType, int callbackId, String members, String more, String callbackContext, String exception);
    };
}
