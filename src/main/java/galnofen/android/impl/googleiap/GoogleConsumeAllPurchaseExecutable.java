/*
 * Consumes every purchase listed in an earlier GoogleGetPurchasesResult through the bound billing
 * service, then passes that same result on as its own output. It runs asynchronously, and an
 * exception becomes a GoogleGetPurchasesResult carrying the error.
 */
package galnofen.android.impl.googleiap;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;

public class GoogleConsumeAllPurchaseExecutable extends GeneralExecutable<GoogleGetPurchasesResult, GalnofenExecutorContext>
{

	public GoogleConsumeAllPurchaseExecutable() {
		super(GoogleGetPurchasesResult.class, ExecutableType.ASYNC);
	}

	@Override
	public void handleException(GalnofenException e) {
		setResult(new GoogleGetPurchasesResult(e));
	}

	@Override
	public void run(GalnofenExecutorContext executorContext, ResultCollection resultCollection) throws Exception
	{
		GoogleBillingServiceResult googleInAppBilling = resultCollection.getResult(GoogleBillingServiceResult.class);
		IInAppBillingService billingService = googleInAppBilling.getBillingService();
		String packageName = googleInAppBilling.getPackageName();
		// Both the billing service result and a purchases result must already be in the
		// collection. Each purchase's token is consumed at API version 3.
		List<Purchase> purchaseList = resultCollection.getResult(GoogleGetPurchasesResult.class).getPurchaseList();
		for(Purchase purchase : purchaseList){
			billingService.consumePurchase(3, packageName, purchase.getToken());
		}
		// The output is the input result unchanged, so later steps see the list of purchases that
		// were just consumed.
		setResult(resultCollection.getResult(GoogleGetPurchasesResult.class));
	}

}
