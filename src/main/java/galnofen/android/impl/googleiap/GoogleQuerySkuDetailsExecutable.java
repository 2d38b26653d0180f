/*
 * Looks up store listings (SkuDetails) for every configured virtual good and publishes them split
 * into in-app and subscription lists. run reads the virtual good map and the billing service from
 * earlier results and sorts SKUs by item type. It cuts each list into packs of at most PAGE_SIZE
 * with convertSkuListToPacks and calls getSkuDetails once per pack. A pack that fails or returns
 * nothing adds no entries, and the run still completes with the rest.
 */
package galnofen.android.impl.googleiap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.impl.GetVirtualGoodsFromEnvarsExecutable;
import galnofen.android.virtualgood.impl.VirtualGoodHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleQuerySkuDetailsExecutable extends GeneralExecutable<GoogleQuerySkuDetailsExecutable.Result, GalnofenExecutorContext> {

    private static final Logger logger = new Logger(GoogleQuerySkuDetailsExecutable.class);

    /**
     * Holds the details per type and a combined list with in-app entries first, then
     * subscriptions. The error constructor leaves both typed lists null, but skuDetails stays an
     * empty list, so getSkuDetails() never returns null.
     */
    public class Result extends BasicExecutableResult {
        public final List<SkuDetails> inapps;
        public final List<SkuDetails> subscriptions;
        public final List<SkuDetails> skuDetails = new ArrayList<SkuDetails>();

        public Result(List<SkuDetails> inapps, List<SkuDetails> subscriptions) {
            this.inapps = inapps;
            this.subscriptions = subscriptions;
            this.skuDetails.addAll(inapps);
            this.skuDetails.addAll(subscriptions);
        }

        public Result(GalnofenException e) {
            super(e);
            subscriptions = null;
            inapps = null;
        }

        public List<SkuDetails> getSubscriptions() {
            return subscriptions;
        }

        public List<SkuDetails> getInapps() {
            return inapps;
        }

        public List<SkuDetails> getSkuDetails() {
            return skuDetails;
        }
    }
    
    /**
     * Most SKUs sent in one getSkuDetails request; longer lists are split into several requests.
     */
    public static final int PAGE_SIZE = 20;

    public GoogleQuerySkuDetailsExecutable() {
        super(Result.class, ExecutableType.ASYNC);
        // Sets a timeout of 120000 and no retries for this executable, whose run makes one remote
        // call per pack.
        this.withTimeout(120000);
        this.withRetries(0);
    }

    @Override
    public void handleException(GalnofenException e) {
        setResult(new Result(e));
    }

    @Override
    public void run(final GalnofenExecutorContext executorContext, final ResultCollection collection) throws Exception {
        GoogleBillingServiceResult googleInAppBilling = collection.getResult(GoogleBillingServiceResult.class);

        IInAppBillingService billingService = googleInAppBilling.getBillingService();
        Map<String, VirtualGood> virtualGoodMap =
            collection.getResult(GetVirtualGoodsFromEnvarsExecutable.Result.class).getVirtualGoodMap();
        Activity context = googleInAppBilling.getActivity();
        ServiceSupport serviceSupport = googleInAppBilling.getServiceSupport();

        ArrayList<String> subscriptionSkuList = new ArrayList<String>();
        ArrayList<String> inAppSkuList = new ArrayList<String>();

        for (VirtualGood virtualGood : virtualGoodMap.values()) {
            // Consumable and NonConsumable goods are queried as "inapp" and Subscription goods as
            // "subs"; goods of any other type are not queried.
            switch (VirtualGoodHelper.getVirtualItemType(virtualGood)) {
                case Consumable:
                case NonConsumable:
                    inAppSkuList.add(virtualGood.getSku());
                    break;
                case Subscription:
                    subscriptionSkuList.add(virtualGood.getSku());
                    break;
                default:
                    break;
            }
        }

        ArrayList<ArrayList<String>> inAppSkuListPacks = convertSkuListToPacks(inAppSkuList);
        ArrayList<ArrayList<String>> subscriptionSkuListPacks = convertSkuListToPacks(subscriptionSkuList);

        ArrayList<SkuDetails> inappSkuDetails = new ArrayList<SkuDetails>();
        ArrayList<SkuDetails> subscriptionDetails = new ArrayList<SkuDetails>();

        if (!inAppSkuListPacks.isEmpty()) {
            for (ArrayList<String> skuListPack : inAppSkuListPacks) {
                inappSkuDetails.addAll(getSkuDetails("inapp", skuListPack, billingService, context));
            }
        }
        // Subscription packs are queried only when the service reports subscription support;
        // otherwise subscriptionDetails stays empty.
        if (!subscriptionSkuListPacks.isEmpty()
            && serviceSupport.isServicesSupported(ServiceSupport.Service.Subscription)) {
            for (ArrayList<String> skuListPack : subscriptionSkuListPacks) {
                subscriptionDetails.addAll(getSkuDetails("subs", skuListPack, billingService, context));
            }
        }

        logger.d("getSkuDetails() return inapp:" + inappSkuDetails + " subscriptions:" + subscriptionDetails);
        setResult(new Result(inappSkuDetails, subscriptionDetails));
    }

    /**
     * Splits the list into consecutive packs of PAGE_SIZE plus one shorter tail. For 45 SKUs, n =
     * 2 and mod = 5, giving packs of indices 0 to 19, 20 to 39 and 40 to 44. For 40 SKUs, mod is 0
     * and no tail is added. An empty list gives no packs, so no request is made.
     */
    private ArrayList<ArrayList<String>> convertSkuListToPacks(ArrayList<String> skuList) {
        ArrayList<ArrayList<String>> packs = new ArrayList<ArrayList<String>>();
        int n = skuList.size() / PAGE_SIZE;
        int mod = skuList.size() % PAGE_SIZE;
        for (int i = 0; i < n; i++) {
            ArrayList<String> tempList = new ArrayList<String>();
            for (String s : skuList.subList(i * PAGE_SIZE, i * PAGE_SIZE + PAGE_SIZE)) {
                tempList.add(s);
            }
            packs.add(tempList);
        }
        if (mod != 0) {
            ArrayList<String> tempList = new ArrayList<String>();
            for (String s : skuList.subList(n * PAGE_SIZE, n * PAGE_SIZE + mod)) {
                tempList.add(s);
            }
            packs.add(tempList);
        }
        return packs;
    }

    private ArrayList<SkuDetails> getSkuDetails(String type, ArrayList<String> skus, IInAppBillingService billingService,
        Context context)
        throws RemoteException {
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skus);
        // Version 3 of the billing API; the SKUs are passed in the ITEM_ID_LIST entry of the query
        // bundle.
        Bundle responseBundle = billingService.getSkuDetails(3, context.getPackageName(), type, querySkus);

        ArrayList<SkuDetails> skuDetailList = new ArrayList<SkuDetails>();
        // Without DETAILS_LIST the call counts as failed: the reason is only logged and an empty
        // list is returned, so this pack contributes nothing.
        if (!responseBundle.containsKey("DETAILS_LIST")) {
            int responseCode = GoogleIabUtil.getResponseCodeFromBundle(responseBundle);
            if (responseCode != 0) {
                String reason = GoogleIabUtil.getResponseDesc(responseCode);
                logger.d("getSkuDetails() failed: " + reason + " Code(" + responseCode + ")");
            } else {
                String reason = "getSkuDetails() returned a bundle with neither an error nor a detail list.";
                logger.e(reason);
            }

        } else {
            ArrayList<String> responseList = responseBundle.getStringArrayList("DETAILS_LIST");
            if (null != responseList) {
                for (String thisResponse : responseList) {
                    try {
                        JSONObject jsonDetails = new JSONObject(thisResponse);
                        // productId becomes the SKU, and optString gives an empty string if the
                        // field is absent. A response that is not valid JSON is logged and
                        // skipped.
                        String sku = jsonDetails.optString("productId");
                        SkuDetails d = new SkuDetails(type, sku, jsonDetails);
                        skuDetailList.add(d);

                    } catch (JSONException e) {
                        logger.e("getSkuDetails() returned a bundle with non parsable json." + thisResponse);
                    }

                }
            }
        }
        return skuDetailList;
    }
}
