/*
 * Forwards the outcome of a restore run to a RestoreVirtualGoodsCallback. On success it passes the
 * restored virtual goods with no error; on failure it passes a null list with the exception. The
 * callback context comes from the base listener in both cases.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.RestoreVirtualGoodsCallback;

public class RestoreVirtualGoodCallbackResultListener
        extends
            CallbackResultListener<RestoreVirtualGoodsExecutable.Result, RestoreVirtualGoodsCallback> {
    private static final Logger LOGGER = new Logger(
            PurchaseVirtualGoodCallbackResultListener.class);

    public RestoreVirtualGoodCallbackResultListener(
            CallbackWrapper<RestoreVirtualGoodsCallback> callbackWrapper,
            CallbackCenter callbackCenter) {
        super(callbackWrapper, callbackCenter);
    }

    @Override
    public void success(RestoreVirtualGoodsExecutable.Result result) throws Exception {
        getCallback().onRestoreVirtualGoods(result.getVirtualGoods(), getCallbackContext(), null);
    }

    @Override
    public void fail(RestoreVirtualGoodsExecutable.Result result, GalnofenException e) {
        getCallback().onRestoreVirtualGoods(null, getCallbackContext(), e);
    }

}
