/*
 * Carries the outcome of a member-profile update from Java to a native or Unity listener.
 * onUpdateMemberProfile serializes the callback context and exception to strings. It then uses
 * Bridge.getPlatform() to choose a target: the static native method for CPP, or a UnityProxy
 * fetched from CallbackManager for UNITY. The callback type ordinal and ID are sent ahead of the
 * two strings.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.UpdateMemberProfileCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

//Reverse callback
public class UpdateMemberProfileCallbackProxy extends CallbackProxy implements UpdateMemberProfileCallback{

	public UpdateMemberProfileCallbackProxy() {
		super();
	}

	public UpdateMemberProfileCallbackProxy(int callbackID) {
		super(callbackID);
	}

	
	@Override
	public void onUpdateMemberProfile(CallbackContext callbackContext,
			GalnofenException exception) {
		LogUtil.v("IUpdateMemberProfileCallbackProxy::onUpdateMemberProfile");
		// Both strings are built before dispatch, so a serialization error skips delivery
		// entirely. A platform other than CPP or UNITY sends nothing, and each exception is only
		// logged.
		try {
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			String _exception = SerializationHelper.serialize(exception, String.class);
			if (Bridge.getPlatform() == Bridge.Platform.CPP)
				native_onUpdateMemberProfile(callbackType().toOrdinal(), callbackId(), _callbackContext, _exception);
			else if (Bridge.getPlatform() == Bridge.Platform.UNITY){
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(UpdateMemberProfileCallbackProxy.class);		
				unityProxy.onUpdateMemberProfile(callbackType().toOrdinal(), callbackId(), _callbackContext, _exception);
			}
		} catch (Exception _ex) {
			LogUtil.e("Call to native proxy failed", _ex);
		}
	}
	
	private native static void native_onUpdateMemberProfile(int callbackType, int callbackId,
			String callbackContext,
			String exception);
	
	public interface UnityProxy {
		public void onUpdateMemberProfile(int callbackType, int callbackId,
				String callbackContext,
				String exception);
	}
}
