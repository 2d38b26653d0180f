/*
 * Decides which owned subscriptions would be replaced when buying the subscription named in
 * SetVirtualGoodExecutable.Result. For a Subscription request, the first run starts a nested flow
 * that loads envars, the SKU mapping, the virtual goods and the owned purchases, with this object
 * as its result listener. onResult computes the SKUs to replace, stores them in the result field
 * and calls reRun. A later run finds started already true and publishes the stored result.
 * Requests of any other type get an empty list at once, so shouldUpgrade() is false.
 */
package galnofen.android.impl.googleiap;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GetEnvarsExecutable;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.PriceHelper;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.Executables;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.ResultListener;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.impl.GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable;
import galnofen.android.virtualgood.impl.GetVirtualGoodsFromEnvarsExecutable;
import galnofen.android.virtualgood.impl.SetVirtualGoodExecutable;
import galnofen.android.virtualgood.impl.VirtualGoodHelper;
import galnofen.android.virtualitem.VirtualItemType;

public class GoogleSubscriptionUpgradeExecutable
    extends GeneralExecutable<GoogleSubscriptionUpgradeExecutable.Result, GalnofenExecutorContext>
    implements ResultListener<ResultCollection> {

    /**
     * Answer computed by onResult and published by the next run; stays null when the nested flow
     * reports failure.
     */
    private Result result;

    /**
     * Holds the failure from the nested flow or from computing the answer in onResult.
     */
    private Exception exceptionFromExecutable;

    /**
     * Set by the first run so the nested flow is started at most once; compareAndSet lets only one
     * caller win even if run is entered from two threads.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);

    public static class Result extends BasicExecutableResult {

        private ArrayList<String> skusToReplace;

        public Result(ArrayList<String> skusToReplace) {
            this.skusToReplace = skusToReplace;
        }

        public Result(GalnofenException e) {
            super(e);
            // The error form carries an empty list, so shouldUpgrade() is false instead of failing
            // on null.
            skusToReplace = new ArrayList<String>();
        }

        public ArrayList<String> getSkusToReplace() {
            return skusToReplace;
        }

        public boolean shouldUpgrade() {
            return !skusToReplace.isEmpty();
        }
    }

    public GoogleSubscriptionUpgradeExecutable() {
        super(Result.class, ExecutableType.ASYNC);
        withRetries(0);
        // No retries and a timeout of Integer.MAX_VALUE; the answer depends on the nested flow
        // finishing and calling onResult.
        withTimeout(Integer.MAX_VALUE);
    }

    @Override
    public void handleException(final GalnofenException e) {
        setResult(new Result(e));
    }

    @Override
    public void onResult(final ResultCollection result) {
        ArrayList<String> skus = new ArrayList<String>();
        if (result.isSuccess()) {
            try {
                ArrayList<String> virtualItemsRequested =
                    VirtualGoodHelper.getVirtualItemIds(result.getResult(SetVirtualGoodExecutable.Result.class)
                        .getVirtualGood());

                Map<String, String> skuMappings =
                    result.getResult(GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable.Result.class)
                        .getAppStoreSkuVirtualGoodIdMapping();
                Map<String, VirtualGood> vitualGoodsMap =
                    result.getResult(GetVirtualGoodsFromEnvarsExecutable.Result.class).getVirtualGoodMap();

                GoogleGetPurchasesResult googleGetPurchasesResult =
                    result.getResult(GoogleGetPurchasesResult.class);

                // Only "subs" purchases count. An owned subscription is listed when its good
                // shares at least one virtual item id with the requested good: owned items [a, b]
                // and requested [b] leave [b] after retainAll, so that good's SKU is added.
                for (Purchase purchase : googleGetPurchasesResult.getPurchaseList()) {
                    if (purchase.getItemType().equals("subs")) {
                        String virtualGoodId = skuMappings.get(purchase.getSku());
                        VirtualGood virtualGood = vitualGoodsMap.get(virtualGoodId);

                        ArrayList<String> virtualItems = VirtualGoodHelper.getVirtualItemIds(virtualGood);
                        virtualItems.retainAll(virtualItemsRequested);
                        if (virtualItems.size() > 0) {
                            skus.add(virtualGood.getSku());
                        }
                    }
                }
            } catch (Exception e) {
                exceptionFromExecutable = e;
            }
            // The list is stored even if an exception stopped the loop partway, and then holds the
            // SKUs found before it.
            this.result = new Result(skus);
        } else {
            exceptionFromExecutable = result.getException();
        }
        // reRun is reached on both the success and the failure path.
        reRun();
    }

    @Override
    public void run(final GalnofenExecutorContext galnofenExecutorContext, final ResultCollection collection) throws Exception {

        SetVirtualGoodExecutable.Result virtualGoodResult = collection.getResult(SetVirtualGoodExecutable.Result.class);

        if (virtualGoodResult.getVirutalItemType() == VirtualItemType.Subscription) {

            if (started.compareAndSet(false, true)) {
                Executables.flow("QueryPurchasesForSubscription", GalnofenExecutorContext.class)
                    .chain(new GetEnvarsExecutable())
                    .chain(new GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable())
                    .zip(new GetVirtualGoodsFromEnvarsExecutable(new PriceHelper(Locale.US)))
                    .zip(new GoogleQueryPurchaseExecutable())
                    .withExecutor(executor)
                    .withResultListener(this)
                    .resume(getRequestContext());

            } else {
                if (result != null) {
                    setResult(result);
                } else {
                    setResult(new Result(new ArrayList<String>()));
                }
            }

        } else {
            setResult(new Result(new ArrayList<String>()));
        }

    }
}
