/*
 * Receives the outcome of a member creation and forwards it to C++ or Unity code. onCreateMember
 * serializes the member, callback context and error to strings, then routes them by
 * Bridge.getPlatform(). CPP goes to the native method, and UNITY goes to the UnityProxy that
 * CallbackManager holds for this class. Any other platform value forwards nothing. callbackType()
 * and callbackId() from CallbackProxy are sent with the strings.
 */
package galnofen.bridge.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.membership.CreateMemberCallback;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class CreateMemberCallbackProxy extends CallbackProxy implements CreateMemberCallback
{
	public CreateMemberCallbackProxy() {
		super();
	}

	/**
	 * The stored ID is what callbackId() returns when forwarding.
	 */
	public CreateMemberCallbackProxy(int callbackId) {
		super(callbackId);
	}
	
	public void onCreateMember(
		Member member,
		CallbackContext callbackContext,
		GalnofenException error) {
		LogUtil.v("ICreateMemberCallbackProxy::onCreateMember");
		try {
			String _member = SerializationHelper.serialize(member, String.class);
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			// Serialization finishes before the platform check. A conversion failure skips both
			// targets.
			String _error = SerializationHelper.serialize(error, String.class);
			if (Bridge.getPlatform() == Bridge.Platform.CPP) {
				native_onCreateMember(callbackType().toOrdinal(), callbackId(), _member, _callbackContext, _error);
			} else if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(CreateMemberCallbackProxy.class);
				unityProxy.onCreateMember(callbackType().toOrdinal(), callbackId(), _member, _callbackContext, _error);
			}
		} catch (Exception ex) {
			// The exception is logged and swallowed, so onCreateMember always returns normally to
			// its caller.
			LogUtil.e("Call to native proxy failed", ex);
		}
	}
	
	/**
	 * Implemented on the Unity side and fetched from CallbackManager by this proxy's class. It
	 * receives the same arguments as the native method.
	 */
	public interface UnityProxy {
		public void onCreateMember(int callbackType, int callbackId, String member, String callbackContext, String error);
	}
	/**
	 * Has no Java body. It is bound to native code through JNI.
	 */
	private static native void native_onCreateMember(int callbackType, int callbackId, String member, String callbackContext, String error);
}
