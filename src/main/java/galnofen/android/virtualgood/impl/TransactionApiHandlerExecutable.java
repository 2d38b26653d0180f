/*
 * Base for API handlers whose request describes the flow's current Transaction. request reads that
 * Transaction from the result collection, and serializeTransactionToParams copies into params its
 * id, plugin, SKUs and purchase response, a purchase status derived from its state, the SDK error
 * name and the local price. Subclasses supply the API method name, and the handler's result type
 * is Transaction.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.impl.ApiExecutorContext;
import galnofen.android.impl.executables.ApiHandlerExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.data.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TransactionApiHandlerExecutable<C extends ApiExecutorContext> extends ApiHandlerExecutable<Transaction, C> 
{
    private static final Logger LOGGER = new Logger(TransactionApiHandlerExecutable.class);

    protected TransactionApiHandlerExecutable(String method) 
    {
        super(method, Transaction.class);
    }

    @Override
    protected void request(C ec, ResultCollection rc, JSONObject params, JSONObject cargo) throws Exception 
    {
        Transaction transaction = rc.getResultNoErrorChecks(Transaction.class);
        // The transaction fields are written into the request's params.
        serializeTransactionToParams(transaction, params);
    }

    /**
     * Final, so subclasses cannot change the mapping. A JSONException is logged and stops the
     * mapping, leaving params with the keys written so far.
     */
    protected final void serializeTransactionToParams(Transaction tx, JSONObject params)
    {
        try
        {

            params.put("txId", tx.getTransactionId());

            if (tx.getAppStore() != null)
            {
                params.put("plugin", tx.getIapPlugin());
            }

            if (tx.getAppStoreSku() != null)
            {
                params.put("appStoreSku", tx.getAppStoreSku());
            }

            params.put("appSku", tx.getVirtualGoodId());

            // This changes the transaction itself: a missing purchase response becomes an empty
            // object, so params always gets a purchaseResponse key.
            if (tx.getPurchaseResponse() == null)
            {
                tx.setPurchaseResponse(new JSONObject());
            }
            params.put("purchaseResponse", tx.getPurchaseResponse());

            // Example: NEED_VERIFICATION maps to COMPLETED, while OPEN and any other unlisted
            // state fall to default and leave purchaseStatus out. A null state throws a
            // NullPointerException, which the JSONException catch does not handle.
            switch (tx.getTransactionState())
            {
            case SUCCESS:
            case CLOSE:
            case NEED_VERIFICATION:
                params.put("purchaseStatus", "COMPLETED");
                break;
            case CANCEL:
                params.put("purchaseStatus", "CANCELED");
                break;
            case FAIL:
                params.put("purchaseStatus", "FAILED");
                break;

            default:
                break;
            }

            if (tx.getException() != null)
            {
                // Only the simple class name is sent, not the exception message.
                params.put("sdkError", tx.getException().getClass().getSimpleName());
            }

            if (tx.getAppStoreSkuData() != null)
            {
                // optJSONObject gives null when localPrice is absent or is not an object, and
                // JSONObject.put with a null value removes the key, so localPrice is then omitted.
                params.put("localPrice", tx.getAppStoreSkuData().optJSONObject("localPrice"));
            }

        } catch (JSONException e)
        {
            LOGGER.w("Error mapping transaction to Api", e);
        }
    }
}
