/*
 * Forwards the result of a community-profile update from Java to a native or Unity listener.
 * onUpdateCommunityProfile serializes the community, callback context and exception to strings
 * with SerializationHelper. It then picks a target from Bridge.getPlatform(): the static native
 * method for CPP, or a UnityProxy fetched from CallbackManager for UNITY. The callback type
 * ordinal and the callback ID go first, followed by the three strings.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.Community;
import galnofen.android.membership.UpdateCommunityProfileCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

//Reverse callback
public class UpdateCommunityProfileCallbackProxy extends CallbackProxy implements UpdateCommunityProfileCallback{

	public UpdateCommunityProfileCallbackProxy() {
		super();
	}

	/**
	 * Passes callbackID to CallbackProxy unchanged; nothing else is set here.
	 */
	public UpdateCommunityProfileCallbackProxy(int callbackID) {
		super(callbackID);
	}

	
	@Override
	public void onUpdateCommunityProfile(Community community,
			CallbackContext callbackContext, GalnofenException exception) {
		LogUtil.v("IUpdateCommunityProfileCallbackProxy::onUpdateCommunityProfile");
		// All three values are serialized before the platform check, so a failure in any of them
		// goes to the catch below and nothing is sent. A platform other than CPP or UNITY also
		// sends nothing.
		try {
			String _community = SerializationHelper.serialize(community, String.class);
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			String _exception = SerializationHelper.serialize(exception, String.class);
			if (Bridge.getPlatform() == Bridge.Platform.CPP)
				native_onUpdateCommunityProfile(callbackType().toOrdinal(), callbackId(), _community, _callbackContext, _exception);
			else if (Bridge.getPlatform() == Bridge.Platform.UNITY){
				// The Unity listener is looked up again on each call, keyed by this class; a
				// failed cast lands in the catch below and is only logged.
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(UpdateCommunityProfileCallbackProxy.class);		
				unityProxy.onUpdateCommunityProfile(callbackType().toOrdinal(), callbackId(), _community, _callbackContext, _exception);
			}
		} catch (Exception _ex) {
			LogUtil.e("Call to native proxy failed", _ex);
		}
	}
	
	private native static void native_onUpdateCommunityProfile(int callbackType, int callbackId,
			String community, String callbackContext,
			String exception);
	
	public interface UnityProxy {
		public void onUpdateCommunityProfile(int callbackType, int callbackId,
				String community, String callbackContext,
				String exception);
	}
}
