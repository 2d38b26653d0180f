/*
 * Reports a FindVirtualGoodsExecutable result to a FindVirtualGoodsCallback on the main thread.
 * Success passes the sorted goods with a null exception; failure passes a null list with the
 * exception. Both pass the wrapper's callback context.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.virtualgood.FindVirtualGoodsCallback;

public class FindVirtualGoodsCallbackResultListener extends CallbackResultListener<FindVirtualGoodsExecutable.Result, FindVirtualGoodsCallback>{

	public FindVirtualGoodsCallbackResultListener(CallbackWrapper<FindVirtualGoodsCallback> callbackWrapper, CallbackCenter callbackCenter) {
		super(callbackWrapper, callbackCenter);
	}

	@Override
	public void success(FindVirtualGoodsExecutable.Result result) {
		getCallback().onFindVirtualGoods(result.getVirtualGoods(), getCallbackContext(), null);
	}

	@Override
	public void fail(FindVirtualGoodsExecutable.Result result, GalnofenException exception) {
		getCallback().onFindVirtualGoods(null, getCallbackContext(), exception);
	}

}
