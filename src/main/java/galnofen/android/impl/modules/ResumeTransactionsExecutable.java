/*
 * Resumes unfinished virtual-good purchases using the results of earlier steps. run reads the
 * stored transactions, the virtual goods, the GetEnvarsExecutable result and the app store result
 * from the shared result collection, so those results must already be in it. For each transaction
 * that is not closed and whose virtual good is known, it starts a resume purchase flow on the same
 * executor, reporting through a PurchaseVirtualGoodCallback listener. A failure for one
 * transaction is logged and skipped, and the executable then completes with a plain successful
 * result.
 */
package galnofen.android.impl.modules;

import java.util.List;
import java.util.Map;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GetEnvarsExecutable;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.PurchaseVirtualGoodCallback;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.impl.CallbackWrapper;
import galnofen.android.virtualgood.impl.GetAppStoreExecutable;
import galnofen.android.virtualgood.impl.GetVirtualGoodsExecutable;
import galnofen.android.virtualgood.impl.PurchaseVirtualGoodCallbackResultListener;
import galnofen.android.virtualgood.impl.QueryTransactionsResult;
import galnofen.android.virtualgood.impl.VirtualGoodsExecutableHelper;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.data.TransactionState;

public class ResumeTransactionsExecutable extends GeneralExecutable<BasicExecutableResult, GalnofenExecutorContext> {
    private static final Logger LOGGER = new Logger(ResumeTransactionsExecutable.class);

    public ResumeTransactionsExecutable() {
        super(BasicExecutableResult.class);
        // No retries and a timeout of Integer.MAX_VALUE, so the run is attempted once and
        // effectively never times out.
        this.withRetries(0);
        this.withTimeout(Integer.MAX_VALUE);
    }

    @Override
    public void handleException(final GalnofenException e) {
        // Records the failure in the result rather than rethrowing it.
        setResult(new BasicExecutableResult(e));
    }

    @Override
    public void run(final GalnofenExecutorContext executorContext,
                    final ResultCollection collection) throws Exception {

        List<Transaction> transactions = collection.getResult(QueryTransactionsResult.class).getTransactionList();
        GetVirtualGoodsExecutable.Result getVirtualGoodResult = collection.getResult(GetVirtualGoodsExecutable.Result.class);
        GetEnvarsExecutable.Result getEnvarsResult = collection.getResult(GetEnvarsExecutable.Result.class);
        GetAppStoreExecutable.Result getAppStoreResult =  collection.getResult(GetAppStoreExecutable.Result.class);
        Map<String, VirtualGood> virtualGoods = getVirtualGoodResult.getVirtualGoodIdsVirtualGoodMap();

        for (Transaction transaction : transactions) {
            // Closed transactions need no resuming and are skipped.
            if(transaction.getTransactionState() == TransactionState.CLOSE)
                continue;

            try {
                // A new wrapper with its own CallbackContext is made for each transaction, so each
                // resumed purchase reports separately.
                CallbackWrapper<PurchaseVirtualGoodCallback> globalCallback = new CallbackWrapper<PurchaseVirtualGoodCallback>(
                        PurchaseVirtualGoodCallback.class, null, true, new CallbackContext());

                VirtualGood virtualGood = virtualGoods.get(transaction.getVirtualGoodId());
                if(virtualGood != null){
                    RequestContext rq = new RequestContext();
                    ResultCollection col = rq.getResultCollection();
                    col.add(getVirtualGoodResult);
                    col.add(getEnvarsResult);
                    col.add(getAppStoreResult);
                    // Each transaction gets its own flow, run on this executable's executor, with
                    // a listener that reports through the wrapper and the executor context's
                    // callback center.
                    VirtualGoodsExecutableHelper.resumePurchaseFlow(executorContext.getActivity(), virtualGood, transaction)
                            .withExecutor(executor)
                            .withResultListener(new PurchaseVirtualGoodCallbackResultListener(globalCallback, executorContext.getCallbackCenter()))
                            .execute();
                } else {
                    LOGGER.w("Cannot resume transaction (" + transaction.getTransactionId() + ") " +
                            "virtualGood not found with virtualGoodId (" + transaction.getVirtualGoodId() + ")");
                }
            } catch(Exception e) {
                // Catching here keeps one failing transaction from stopping the rest. For example,
                // with three open transactions where the second throws, the first and third are
                // still started.
                LOGGER.w("Cannot resume transaction (" + transaction.getTransactionId() + ")", e);
            }
        }
        // Reached after the loop however many transactions failed, so success here means the loop
        // finished, not that every purchase resumed.
        setResult(new BasicExecutableResult());
    }
}
