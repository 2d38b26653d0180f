/*
 * Receives the result of a find-virtual-goods request and forwards it across the bridge. The goods
 * list, callback context and exception are each serialized to a string. On the CPP platform they
 * go to a native method; on the UNITY platform they go to the Unity proxy registered with
 * CallbackManager. On any other platform nothing is forwarded. Failures are logged and not
 * rethrown, so whoever calls onFindVirtualGoods never sees them.
 */
package galnofen.bridge.virtualgood;

import java.util.List;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.virtualgood.FindVirtualGoodsCallback;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.CallbackProxy;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class FindVirtualGoodsCallbackProxy
		extends CallbackProxy
		implements FindVirtualGoodsCallback {

	public FindVirtualGoodsCallbackProxy() {
		super();
	}
	
	public FindVirtualGoodsCallbackProxy(int callbackId) {
		super(callbackId);
	}

	@Override
	public void onFindVirtualGoods(
			List<VirtualGood> virtualGoods,
			CallbackContext callbackContext,
			GalnofenException exception) {
		
		LogUtil.v("IFindVirtualGoodsCallbackProxy::onFindVirtualGoods");
		
		try {
			String _virtualGoods = SerializationHelper.serialize(virtualGoods, String.class);
			String _callbackContext = SerializationHelper.serialize(callbackContext, String.class);
			String _exception = SerializationHelper.serialize(exception, String.class);
			
			if(Bridge.getPlatform() == Bridge.Platform.CPP)
			{
				// Both targets receive the same five values: the callback type ordinal and the id
				// inherited from CallbackProxy, followed by the three serialized strings.
				native_onFindVirtualGoods(callbackType().toOrdinal(), callbackId(), _virtualGoods, _callbackContext, _exception);
			}
			else if(Bridge.getPlatform() == Bridge.Platform.UNITY)
			{
				UnityProxy unityProxy = (UnityProxy) CallbackManager.getUnityProxy(FindVirtualGoodsCallbackProxy.class);
				unityProxy.onFindVirtualGoods(callbackType().toOrdinal(), callbackId(), _virtualGoods, _callbackContext, _exception);
			}
		}
		catch (Exception ex) {
			LogUtil.e("Call to native proxy failed", ex);
		}
	}
	
	// Native method
	private static native void native_onFindVirtualGoods(int type, int id, String virtualGoods, String callbackContext, String exception);
	
	public interface UnityProxy {
		public void onFindVirtualGoods(int type, int id, String virtualGoods, String callbackContext, String exception);
	}
}
