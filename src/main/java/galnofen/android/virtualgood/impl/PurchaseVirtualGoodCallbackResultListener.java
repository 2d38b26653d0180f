/*
 * Delivers the outcome of a purchase run to a PurchaseVirtualGoodCallback. On success it requires
 * the collected Transaction to be in CLOSE state, then passes the purchased virtual good with no
 * error. A GalnofenException from either lookup or from the state check instead produces a
 * callback with a null good and that exception. On failure it still tries to report the virtual
 * good together with the original exception.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.PurchaseVirtualGoodCallback;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.VirtualGoodsException;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.data.TransactionState;

public class PurchaseVirtualGoodCallbackResultListener extends CallbackResultListener<ResultCollection, PurchaseVirtualGoodCallback> {

    private static final Logger LOGGER = new Logger(PurchaseVirtualGoodCallbackResultListener.class);

    public PurchaseVirtualGoodCallbackResultListener(CallbackWrapper<PurchaseVirtualGoodCallback> callbackWrapper,
            CallbackCenter callbackCenter) {
        super(callbackWrapper, callbackCenter);
    }

    @Override
    public void success(ResultCollection result) {
        try {
            Transaction transaction = result.getResult(Transaction.class);
            // Every state other than CLOSE, including SUCCESS, counts as an error here and is
            // reported through the catch below.
            if ( transaction.getTransactionState() != TransactionState.CLOSE) {
                throw ExceptionManager.newException(VirtualGoodsException.class , "Illegal state:Transaction( "+transaction.getTransactionId()+") not closed.");
            }
            VirtualGood virtualGood = result.getResult(SetVirtualGoodExecutable.Result.class).getVirtualGood();
            getCallback().onPurchaseVirtualGood(virtualGood, getCallbackContext(), null );
        } catch (GalnofenException e) {
            getCallback().onPurchaseVirtualGood(null, getCallbackContext(),e );
        }
    }

    @Override
    public void fail(ResultCollection result, GalnofenException exception) {
        try {
            VirtualGood virtualGood = result.getResult(SetVirtualGoodExecutable.Result.class).getVirtualGood();
            getCallback().onPurchaseVirtualGood(virtualGood, getCallbackContext(), exception );
        } catch (GalnofenException e) {
            // When the virtual good cannot be looked up, the original failure is reported, not the
            // lookup error.
            getCallback().onPurchaseVirtualGood(null, getCallbackContext(), exception );
        }
    }

}
