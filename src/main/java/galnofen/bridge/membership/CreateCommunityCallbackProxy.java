/*
 * Receives the outcome of a community creation and forwards it to C++ or Unity code.
 * onCreateCommunity first serializes the community, callback context and error to strings. It then
 * picks a target with Bridge.getPlatform(): the native method for CPP, or the UnityProxy that
 * CallbackManager holds for this class for UNITY. Any other platform value forwards nothing. The
 * callbackType() and callbackId() values from CallbackProxy travel with the strings.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.Community;
import galnofen.android.membership.CreateCommunityCallback;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class CreateCommunityCallbackProxy extends CallbackProxy implements CreateCommunityCallback
{
	public CreateCommunityCallbackProxy() {
		super();
	}

	/**
	 * The ID given here is passed to CallbackProxy and later read back through callbackId() in
	 * each forwarded call.
	 */
	public CreateCommunityCallbackProxy(int callbackId) {
		super(callbackId);
	}
	
	public void onCreateCommunity(
		Community community,
		CallbackContext callbackContext,
		GalnofenException error) {
		LogUtil.v("ICreateCommunityCallbackProxy::onCreateCommunity");
		try {
			String _community = SerializationHelper.serialize(community, String.class);
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			// All three values are serialized before either branch runs. If any conversion throws,
			// neither side is called.
			String _error = SerializationHelper.serialize(error, String.class);

			if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onCreateCommunity(callbackType().toOrdinal(), callbackId(), _community, _callbackContext, _error);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(CreateCommunityCallbackProxy.class);
				unityProxy.onCreateCommunity(callbackType().toOrdinal(), callbackId(), _community, _callbackContext, _error);
			}
		} catch (Exception ex) {
			// The exception is logged and not rethrown, so the caller of onCreateCommunity sees a
			// normal return.
			LogUtil.e("Call to native proxy failed", ex);
		}
	}
	/**
	 * Implemented on the Unity side and registered with CallbackManager. It receives the same five
	 * values as the native method.
	 */
	public interface UnityProxy {
		public void onCreateCommunity(int callbackType, int callbackId, String community, String callbackContext, String error);
	}
	/**
	 * Has no Java body. It is bound to native code through JNI.
	 */
	private static native void native_onCreateCommunity(int callbackType, int callbackId, String community, String callbackContext, String error);
}
