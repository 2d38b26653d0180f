/*
 * Receives the result of a virtual good purchase and forwards it across the bridge. The purchased
 * good, the callback context and the exception are each serialized to a string. On the CPP
 * platform they go to a native method; on the UNITY platform they go to the Unity proxy registered
 * with CallbackManager. On any other platform nothing is sent. Errors are logged and not rethrown,
 * so the caller of onPurchaseVirtualGood never sees them.
 */
package galnofen.bridge.virtualgood;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.virtualgood.PurchaseVirtualGoodCallback;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class PurchaseVirtualGoodCallbackProxy
		extends CallbackProxy
		implements PurchaseVirtualGoodCallback {

	public PurchaseVirtualGoodCallbackProxy() {
		super();
	}
	
	public PurchaseVirtualGoodCallbackProxy(int callbackId) {
		super(callbackId);
	}

	@Override
	public void onPurchaseVirtualGood(
			VirtualGood virtualGood,
			CallbackContext callbackContext,
			GalnofenException exception) {
		
		LogUtil.v("IPurchaseVirtualGoodCallbackProxy::onPurchaseVirtualGood");
		
		try {
			String _virtualGood = SerializationHelper.serialize(virtualGood, String.class);
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			String _exception = SerializationHelper.serialize(exception, String.class);
			
			if(Bridge.getPlatform() == Bridge.Platform.CPP)
			{
				// The callback type ordinal and id come from the CallbackProxy base, set through
				// the int constructor or left to the no-argument one, and precede the three
				// serialized strings.
				native_onPurchaseVirtualGood(callbackType().toOrdinal(), callbackId(), _virtualGood, _callbackContext, _exception);
			}
			else if(Bridge.getPlatform() == Bridge.Platform.UNITY)
			{
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(PurchaseVirtualGoodCallbackProxy.class);
				unityProxy.onPurchaseVirtualGood(callbackType().toOrdinal(), callbackId(), _virtualGood, _callbackContext, _exception);
			}
		}
		catch (Exception ex) {
			LogUtil.e("Call to native proxy failed", ex);
		}
	}
	
	// Native method
	private static native void native_onPurchaseVirtualGood(int type, int id, String virtualGood, String callbackContext, String exception);
	
	public interface UnityProxy {
		public void onPurchaseVirtualGood(int type, int id, String virtualGood, String callbackContext, String exception);
	}
}
