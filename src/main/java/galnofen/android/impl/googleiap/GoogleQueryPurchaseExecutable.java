/*
 * Fetches the purchases the user owns from the Play billing service and publishes them as a
 * GoogleGetPurchasesResult. run reads subscription support from the GoogleBillingServiceResult
 * already in the collection. It calls queryPurchases for "inapp" unless subscriptionOnly is set,
 * and for "subs" only when the service supports them, then joins both lists. queryPurchases pages
 * through getPurchases by continuation token and turns each data and signature pair into a
 * Purchase. Failures go through handleException, which stores an error result.
 */
package galnofen.android.impl.googleiap;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.VirtualGoodsException;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleQueryPurchaseExecutable extends GeneralExecutable<GoogleGetPurchasesResult, GalnofenExecutorContext> {

    private static final Logger LOGGER = new Logger(GoogleQueryPurchaseExecutable.class);

    /**
     * When true, in-app items are skipped and only subscriptions are queried; the no-argument
     * constructor sets it false.
     */
    private final boolean subscriptionOnly;

    public GoogleQueryPurchaseExecutable() {
        this(false);
    }

    public GoogleQueryPurchaseExecutable(boolean subscriptionOnly) {
        super(GoogleGetPurchasesResult.class, ExecutableType.ASYNC);
        this.subscriptionOnly = subscriptionOnly;
    }

    @Override
    public void handleException(GalnofenException e) {
        setResult(new GoogleGetPurchasesResult(e));
    }

    @Override
    public void run(final GalnofenExecutorContext executorContext, final ResultCollection collection) throws Exception {

        ArrayList<Purchase> purchases = new ArrayList<Purchase>();

        GoogleBillingServiceResult googleInAppBilling = collection.getResult(GoogleBillingServiceResult.class);

        if (!subscriptionOnly) {
            purchases.addAll(queryPurchases("inapp", executorContext, collection));
        }

        // With subscriptionOnly set and no subscription support, neither query runs and the result
        // holds an empty list.
        if (googleInAppBilling.getServiceSupport().isServicesSupported(ServiceSupport.Service.Subscription)) {
            purchases.addAll(queryPurchases("subs", executorContext, collection));
        }

        setResult(new GoogleGetPurchasesResult(purchases));
    }

    public ArrayList<Purchase> queryPurchases(String type, GalnofenExecutorContext executorContext, ResultCollection collection) throws Exception {
        String continueToken = null;
        ArrayList<Purchase> purchases = new ArrayList<Purchase>();

        GoogleBillingServiceResult googleInAppBilling = collection.getResult(GoogleBillingServiceResult.class);
        IInAppBillingService billingService = googleInAppBilling.getBillingService();
        String packageName = googleInAppBilling.getPackageName();

        do {

            // The first argument is billing API version 3. A null token asks for the first page,
            // and each later call passes the token from the page before.
            final Bundle response = billingService.getPurchases(3, packageName, type, continueToken);

            int responseCode = GoogleIabUtil.getResponseCodeFromBundle(response);
            // Any code other than 0 (OK) becomes a VirtualGoodsException through handleException,
            // and the purchases gathered from earlier pages are returned.
            if (responseCode != 0) {
                handleException(ExceptionManager.newException(VirtualGoodsException.class, GoogleIabUtil.getResponseDesc(responseCode)));
                return purchases;
            }

            // All three lists must be present; -1002 is passed as the response code when building
            // the error text.
            if (!response.containsKey("INAPP_PURCHASE_ITEM_LIST")
                || !response.containsKey("INAPP_PURCHASE_DATA_LIST")
                || !response.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                LOGGER.e("Bundle returned from getPurchases() doesn't contain required fields.");
                handleException(ExceptionManager.newException(VirtualGoodsException.class, GoogleIabUtil.getResponseDesc(-1002)));
                return purchases;
            }

            ArrayList<String> purchaseDataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // Signatures are matched to purchase data by index. An entry whose JSON cannot be
            // parsed is logged and left out, and the rest of the page is kept.
            for (int i = 0; i < purchaseDataList.size(); ++i) {
                String purchaseData = purchaseDataList.get(i);
                String signature = signatureList.get(i);
                try {
                    purchases.add(new Purchase(type, new JSONObject(purchaseData), signature));
                } catch (JSONException e) {
                    LOGGER.e("Unable to parse purchase data from response " + purchaseData);
                }
            }
            // A missing or empty token ends the loop, so a single-page answer makes exactly one
            // call.
            continueToken =  response.getString("INAPP_CONTINUATION_TOKEN");
        }
        while (!TextUtils.isEmpty(continueToken));

        LOGGER.d("Bundle returned " + purchases.toString());
        return purchases;
    }
}
