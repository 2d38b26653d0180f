/*
 * Opens an in-app purchase transaction through the "iapBeginTx" API call and stores it in the
 * local VirtualGoodTransactions table. beforeRun first looks for a Transaction already in the
 * result collection: one in any state other than OPEN is reused as the result, and an OPEN one
 * becomes a PurchaseFailedException result. request collects the app store id, the plugin name,
 * and the virtual good's id and SKU from earlier results into the request parameters, and keeps
 * lookup failures in a field instead of throwing them. response builds localized product data and
 * creates the Transaction. It then either inserts the transaction as OPEN or sends the kept error,
 * or a missing txId, through handleException.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.executables.ApiHandlerExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.AppStoreLocalizedData;
import galnofen.android.virtualgood.AppStoreNotAvailableException;
import galnofen.android.virtualgood.PaymentNotAllowedException;
import galnofen.android.virtualgood.PaymentServiceNotFoundException;
import galnofen.android.virtualgood.PriceAndCurrency;
import galnofen.android.virtualgood.PurchaseFailedException;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.data.TransactionState;
import galnofen.android.virtualgood.impl.store.Database;
import galnofen.android.virtualgood.impl.store.DatabaseWrapper;

import org.json.JSONObject;

public class OpenTransactionExecutable extends
        ApiHandlerExecutable<Transaction, GalnofenExecutorContext> {

    private static final Logger LOGGER = new Logger(
            OpenTransactionExecutable.class);

    private String appStore;

    private String appStoreSku;

    /**
     * Holds the last lookup failure from request. A later failure overwrites an earlier one, so a
     * missing plugin replaces a missing app store. response checks it before inserting anything.
     */
    private GalnofenException exception;

    private String pluginName;

    /**
     * Set by beforeRun when an earlier Transaction exists, and replaced in response by the newly
     * opened one. handleException builds its result from it when it is present.
     */
    private Transaction transaction;

    private String virtualGoodId;

    public OpenTransactionExecutable() {
        super("iapBeginTx", Transaction.class);
    }

    @Override
    public void handleException(GalnofenException e) {
        // Keeps the existing transaction's data and attaches the error. If no transaction is known
        // yet, it builds a failed one from whatever fields request managed to fill, and any of
        // those may still be null.
        setResult(transaction != null ? transaction.withException(e)
                : new Transaction(virtualGoodId, appStoreSku, appStore,
                        pluginName, e));
    }

    @Override
    public void beforeRun(GalnofenExecutorContext executorContext,
            ResultCollection resultCollection) throws Exception {
        super.beforeRun(executorContext, resultCollection);
        try {
            // getResultNoErrorChecks returns a Transaction even if it already carries an error. If
            // there is none, the catch below only logs, and the executable goes on to create a new
            // one.
            transaction = resultCollection
                    .getResultNoErrorChecks(Transaction.class);
            // A transaction already past OPEN is passed through unchanged, while one still OPEN is
            // reported as a purchase failure.
            if (transaction.getTransactionState() != TransactionState.OPEN) {
                setResult(transaction);
            } else {
                setResult(transaction.withException(ExceptionManager
                        .newException(PurchaseFailedException.class)));
            }
        } catch (Exception e) {
            LOGGER.d("Cannot get Transaction from RequestContext creating a new Transaction. ("
                    + e.getMessage() + ")");
        }
    }

    @Override
    protected void request(GalnofenExecutorContext executorContext,
            ResultCollection resultCollection, JSONObject param,
            JSONObject cargo) throws Exception {
        // This failure and the plugin failure below are stored rather than thrown, so the request
        // is still built and the error surfaces in response. A field that failed stays null, and
        // JSONObject.put with a null value leaves that key out of the parameters.
        try {
            appStore = resultCollection
                    .getResult(GetAppStoreExecutable.Result.class).getAppStore()
                    .getAppStoreId();
        } catch (Exception e) {
            LOGGER.i("AppStore not available.", e);
            exception = ExceptionManager
                    .newException(AppStoreNotAvailableException.class);
        }

        try {
            pluginName = resultCollection.getResultNoErrorChecks(
                    RegisterIapPluginExecutable.Result.class).getIapPlugin()
                    .getName();
        } catch (Exception e) {
            LOGGER.i("IapPlugin not available.", e);
            exception = ExceptionManager
                    .newException(PaymentServiceNotFoundException.class);
        }

        // Unlike the two lookups above, this one is not caught, so any exception from getResult
        // propagates out of request.
        final SetVirtualGoodExecutable.Result virtualGoodResult = resultCollection
                .getResult(SetVirtualGoodExecutable.Result.class);
        final VirtualGood virtualGood = virtualGoodResult.getVirtualGood();
        virtualGoodId = virtualGood.getVirtualGoodId();
        appStoreSku = virtualGood.getSku();

        param.put("plugin", pluginName);
        param.put("appStore", appStore);
        // appSku carries the virtual good id, while appStoreSku carries the store-side SKU.
        param.put("appSku", virtualGoodId);
        param.put("appStoreSku", appStoreSku);
    }

    @Override
    protected Transaction response(ApiPayload payload, ApiParams apiParams,
            GalnofenExecutorContext executorContext,
            ResultCollection collection) throws Exception {
        // txId is read from the API response parameters and is null when absent. That case is
        // turned into PaymentNotAllowedException below.
        final String txId = apiParams.getParams().optString("txId", null);
        final SetVirtualGoodExecutable.Result virtualGoodResult = collection
                .getResult(SetVirtualGoodExecutable.Result.class);
        final VirtualGood virtualGood = virtualGoodResult.getVirtualGood();

        // appStoreSkuData contains the following information -
        // * product title
        // * product description
        // * local price

        final JSONObject appStoreSkuData = new JSONObject();
        if (virtualGood != null) {

            final JSONObject localPrice = new JSONObject();

            String productTitle = "";
            String productDescrption = "";
            PriceAndCurrency priceAndCurrency = null;
            final AppStoreLocalizedData appStoreData = virtualGood
                    .getAppStoreLocalizedData();
            // Store-localized data takes precedence, tagged src "appstore". The good's own name,
            // description and price are used only when no localized data exists and the good has a
            // price, tagged "console". With neither source, the title and description stay empty
            // strings and localPrice stays an empty object.
            if (appStoreData != null) {
                productTitle = appStoreData.getProductTitle();
                productDescrption = appStoreData.getProductDescription();
                priceAndCurrency = appStoreData.getPriceAndCurrency();
                localPrice.put("src", "appstore");

            } else if (virtualGood.getPriceAndCurrency() != null) {
                productTitle = virtualGood.getName();
                productDescrption = virtualGood.getDescription();
                priceAndCurrency = virtualGood.getPriceAndCurrency();
                localPrice.put("src", "console");
            }

            if (priceAndCurrency != null) {
                localPrice.put("ccy", priceAndCurrency.getCurrency());
                // A numeric value is stored through String.valueOf. Otherwise the price text from
                // the store data is used as the value.
                if (priceAndCurrency.hasValue()) {
                    localPrice.put("value",
                            String.valueOf(priceAndCurrency.getValue()));
                } else {
                    localPrice.put("value", priceAndCurrency.getPrice());
                }
            }

            appStoreSkuData.put("productTitle", productTitle);
            appStoreSkuData.put("productDescription", productDescrption);
            appStoreSkuData.put("localPrice", localPrice);
        } else {
            LOGGER.w("VirtualGood not found for ("
                    + transaction.getVirtualGoodId() + ")");
        }
        // Built even on the error paths, so handleException below attaches the error to this
        // transaction and keeps its txId and product data.
        transaction = new Transaction(txId, virtualGoodId, appStoreSku,
                appStore, pluginName, appStoreSkuData);
        Transaction tx = null;

        // A stored lookup failure takes priority over a missing txId. Both paths set the result
        // through handleException and leave tx null, so nothing is inserted.
        if (exception != null) {
            handleException(exception);
        } else if (txId == null) {
            handleException(ExceptionManager.newException(
                    PaymentNotAllowedException.class, "Transaction Id missing."));
        } else {
            tx = transaction;

            final Database database = collection
                    .getResult(DatabaseWrapper.class).getDatabase();

            final long time = System.currentTimeMillis();

            // Persisted only when there is a txId and no lookup error, with state "OPEN" and the
            // same millisecond time for creats and lmodts. The orderId, purchaseResponse and
            // exception columns that QueryTransactionsExecutable reads are not written here.
            database.execSQL(
                    "INSERT INTO VirtualGoodTransactions " +
                            "(txId, virtualGoodId, state, sku, appStore, pluginName, " +
                            "appStoreSkuData, creats, lmodts ) " +
                            "values (?, ?, ? , ?, ?, ?, ? , ? , ? );",
                    new Object[] { transaction.getTransactionId(),
                            transaction.getVirtualGoodId(),
                            "OPEN",
                            transaction.getAppStoreSku(),
                            transaction.getAppStore(),
                            transaction.getPluginName(),
                            transaction.getAppStoreSkuData().toString(),
                            time, time });
        }
        // Null on the two error paths, where the result has already been set through
        // handleException.
        return tx;
    }
}
