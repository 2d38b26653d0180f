/*
 * Receives the result of a restore-virtual-goods request and passes it across the bridge. The
 * restored goods list, the callback context and the exception are each serialized to a string. On
 * the CPP platform they go to a native method; on the UNITY platform they go to the Unity proxy
 * registered with CallbackManager. Other platforms receive nothing. Errors are logged and not
 * rethrown, so the caller of onRestoreVirtualGoods never sees them.
 */
package galnofen.bridge.virtualgood;

import java.util.List;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.virtualgood.RestoreVirtualGoodsCallback;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class RestoreVirtualGoodsCallbackProxy
		extends CallbackProxy
		implements RestoreVirtualGoodsCallback {

	public RestoreVirtualGoodsCallbackProxy() {
		super();
	}
	
	public RestoreVirtualGoodsCallbackProxy(int callbackId) {
		super(callbackId);
	}

	@Override
	public void onRestoreVirtualGoods(
			List<VirtualGood> virtualGoods,
			CallbackContext callbackContext,
			GalnofenException exception) {
		
		LogUtil.v("IRestoreVirtualGoodsCallbackProxy::onRestoreVirtualGoods");
		
		try {
			String _virtualGoods = SerializationHelper.serialize(virtualGoods, String.class);
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			String _exception = SerializationHelper.serialize(exception, String.class);
			
			if(Bridge.getPlatform() == Bridge.Platform.CPP)
			{
				// Both targets get the callback type ordinal and the id held by the CallbackProxy
				// base, followed by the three serialized strings in the same order.
				native_onRestoreVirtualGoods(callbackType().toOrdinal(), callbackId(), _virtualGoods, _callbackContext, _exception);
			}
			else if(Bridge.getPlatform() == Bridge.Platform.UNITY)
			{
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(RestoreVirtualGoodsCallbackProxy.class);
				unityProxy.onRestoreVirtualGoods(callbackType().toOrdinal(), callbackId(), _virtualGoods, _callbackContext, _exception);
			}
		}
		catch (Exception ex) {
			LogUtil.e("Call to native proxy failed", ex);
		}
	}
	
	// Native method
	private static native void native_onRestoreVirtualGoods(int type, int id, String virtualGoods, String callbackContext, String exception);
	
	public interface UnityProxy {
		public void onRestoreVirtualGoods(int type, int id, String virtualGoods, String callbackContext, String exception);
	}
}
