/*
 * Delivers a deny-access event back to the bridge side that registered the callback, which is
 * identified by callback type and ID. onDenyAccess serializes the exception to a string. It then
 * calls the native function on the CPP platform, or the Unity proxy from CallbackManager on the
 * UNITY platform; on any other platform nothing is sent.
 */
package galnofen.bridge;

import galnofen.android.DenyAccessCallback;
import galnofen.android.GalnofenException;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class DenyAccessCallbackProxy extends CallbackProxy implements DenyAccessCallback  {

 	public DenyAccessCallbackProxy() {
	}

 
	public DenyAccessCallbackProxy(int callbackId) {
		super(callbackId);
	}

 
	@Override
	public void onDenyAccess(GalnofenException exception){
		LogUtil.v("IDenyAccessCallbackProxy::onDenyAccess");
		try {
			// Serialize the callback parameters.
			final String _exception = SerializationHelper.serialize(exception, String.class);

			// Invoke the callback on the appropriate receiver.
			if (Bridge.getPlatform() == Bridge.Platform.CPP)
			{
				native_onDenyAccess(callbackType().toOrdinal(), callbackId(), _exception);
			}
			else if (Bridge.getPlatform() == Bridge.Platform.UNITY)
			{
				UnityProxy unityProxy = (UnityProxy)CallbackManager.getUnityProxy(DenyAccessCallbackProxy.class);
				unityProxy.onDenyAccess(callbackType().toOrdinal(), callbackId(), _exception);
			}
		}
		catch (Exception _ex) {
			// Errors are logged and not rethrown, so the caller of onDenyAccess never sees a
			// delivery failure.
			LogUtil.e("Call to native proxy failed", _ex);
		}
	}

 

	/**
	 * Implemented in native code; its arguments match the ones given to the Unity proxy.
	 */
	private static native void native_onDenyAccess(
		int callbackType,
		int callbackId,
		String exception);

	public interface UnityProxy {
		void onDenyAccess(
			int callbackType,
			int callbackId,
			String exception);
	}

 

}
