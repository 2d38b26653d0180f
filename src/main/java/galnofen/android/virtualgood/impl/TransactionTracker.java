/*
 * Reports the purchase lifecycle events of one transaction to a TrackIapCallback. The constructor
 * builds a TrackIapInfo from the transaction's SKU data, price, ids and purchase response.
 * setTrackIapCallback must be called before trackTransaction, which picks the callback method from
 * the state of the transaction passed to it. The same info object is reused across calls and gets
 * the latest purchase response on SUCCESS and NEED_VERIFICATION.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.appevent.impl.TrackIapCallback;
import galnofen.android.appevent.impl.TrackIapInfo;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.data.TransactionState;

import org.json.JSONObject;

public class TransactionTracker extends BasicExecutableResult 
{
    private static final Logger LOGGER = new Logger(TransactionTracker.class);
    private TrackIapCallback trackIapCallback;
    /**
     * Null when the constructor got a null transaction; every trackTransaction call then only
     * logs.
     */
    private final TrackIapInfo iapInfo;

    public TransactionTracker(Transaction transaction) 
    {
        iapInfo = createIapInfo(transaction);
    }

    public void setTrackIapCallback(TrackIapCallback trackIapCallback) 
    {

        this.trackIapCallback = trackIapCallback;
    }

    /**
     * Needs non-null appStoreSkuData that contains a localPrice object; otherwise the optString
     * calls throw a NullPointerException out of the constructor.
     */
    private TrackIapInfo createIapInfo(Transaction transaction) 
    {
        TrackIapInfo iapInfo = null;
        if (transaction != null) 
        {
            JSONObject skuData = transaction.getAppStoreSkuData();
            String productTitle = skuData.optString("productTitle");
            String productDescription = skuData.optString("productDescription");
            JSONObject localPrice = skuData.optJSONObject("localPrice");
            String currency = localPrice.optString("ccy");
            // Example: a value of "0.99" parses to 0.99, while a missing value ("") or a
            // non-number such as "abc" fails to parse, so the price stays 0.0 and a warning is
            // logged.
            String priceStr = localPrice.optString("value");
            double price = 0.0;
            try 
            {
                price = Double.parseDouble(priceStr);
            } catch (Exception e) 
            {
                LOGGER.w("Unable to convert " + priceStr + " to double");
            }

            iapInfo = new TrackIapInfo();
            iapInfo.setTransactionId(transaction.getTransactionId());
            iapInfo.setAppStore(transaction.getAppStore());
            iapInfo.setAppStoreSku(transaction.getAppStoreSku());
            iapInfo.setCurrency(currency);
            iapInfo.setPrice(price);
            // Quantity is fixed at 1 for each transaction.
            iapInfo.setQuantity(1);
            iapInfo.setOrderId(transaction.getOrderId());
            iapInfo.setAppStoreProductTitle(productTitle);
            iapInfo.setDescription(productDescription);
            JSONObject purchaseResponse = transaction.getPurchaseResponse();
            if (purchaseResponse != null) 
            {
                // Stored as JSON text; later SUCCESS and NEED_VERIFICATION calls overwrite it with
                // the response of the transaction passed then.
                iapInfo.setPurchaseResponse(purchaseResponse.toString());
            }

        }
        return iapInfo;
    }

    public void trackTransaction(Transaction transaction) 
    {
        // The callback, the info and the transaction must all be present; if any is missing, the
        // call only logs at debug level.
        if (trackIapCallback != null && iapInfo != null && transaction != null) 
        {
            TransactionState txState = transaction.getTransactionState();
            switch (txState) 
            {
            case OPEN:
                trackIapCallback.onPurchaseEventRequest(iapInfo);
                break;
            case SUCCESS:
                // The passed transaction must have a non-null purchase response, since toString is
                // called on it directly.
                iapInfo.setPurchaseResponse(transaction.getPurchaseResponse().toString());
                trackIapCallback.onPurchaseEventComplete(iapInfo);
                break;
            case FAIL:
                // The failure is reported with null as the second argument, so no error detail
                // from the transaction is passed on.
                trackIapCallback.onPurchaseEventFail(iapInfo, null);
                break;
            case CANCEL:
                trackIapCallback.onPurchaseEventCancel(iapInfo);
                break;
            // No callback fires for this state; only the stored response is updated, and it is
            // carried into later calls.
            case NEED_VERIFICATION:
                iapInfo.setPurchaseResponse(transaction.getPurchaseResponse().toString());
                break;
            // CLOSE and any other state not listed end here and report nothing.
            default:
                break;
            }
        } else 
        {
            LOGGER.d("Cannot track transaction.");
        }
    }
}
