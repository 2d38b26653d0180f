/*
 * After a purchase is verified, consumes it on the Play billing service when the requested good is
 * Consumable, so it can be bought again. NonConsumable and Subscription purchases are left in
 * place, where GoogleQueryPurchaseExecutable can still find them for restore.
 */
package galnofen.android.impl.googleiap;

import com.android.vending.billing.IInAppBillingService;

import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.PaymentNotAllowedException;
import galnofen.android.virtualgood.impl.GeneralVerificationExecutable;
import galnofen.android.virtualgood.impl.SetVirtualGoodExecutable;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualitem.VirtualItemType;

public class GoogleVerificationExecutable extends GeneralVerificationExecutable<GalnofenExecutorContext> {

    private static final Logger LOGGER = new Logger(GoogleVerificationExecutable.class);

    @Override
    protected void interactWithAppStore(Transaction transaction, GalnofenExecutorContext executorContext, ResultCollection collection)
        throws Exception {

        if (collection.getResult(SetVirtualGoodExecutable.Result.class).getVirutalItemType() == VirtualItemType.Consumable) {
            GoogleBillingServiceResult googleInAppBilling = collection.getResult(GoogleBillingServiceResult.class);
            IInAppBillingService billingService = googleInAppBilling.getBillingService();
            String packageName = googleInAppBilling.getPackageName();

            // The token comes from the signedData payload; if that payload cannot be parsed, the
            // token is an empty string.
            String purchaseToken = new GoogleTransaction(transaction).getPurchaseToken();

            LOGGER.d("Consuming purchase for sku(" + transaction.getAppStoreSku() + ")");
            // Version 3 of the billing API; a return value of 0 means the purchase was consumed,
            // and any other value becomes a PaymentNotAllowedException.
            int result = billingService.consumePurchase(3, packageName, purchaseToken);
            LOGGER.d("Consume Result " + result);

            if (result != 0) {
                throw ExceptionManager.newException(PaymentNotAllowedException.class, "Fail to consume purchase.");
            }
        }
    }
}
