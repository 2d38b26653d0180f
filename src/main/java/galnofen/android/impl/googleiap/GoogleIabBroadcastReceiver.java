/*
 * Listens for the Play Store's purchases-updated broadcast and starts a new flow for each one,
 * using the executor given at construction.
 */
package galnofen.android.impl.googleiap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.Executables;
import galnofen.android.impl.executables.Executor;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.GetAppStoreExecutable;
import galnofen.android.virtualgood.impl.SetActivityLifecycleHandler;
import galnofen.android.virtualgood.impl.VirtualGoodsExecutableHelper;

public class GoogleIabBroadcastReceiver extends BroadcastReceiver
{
	private final Logger                                LOGGER   = new Logger(GoogleIabBroadcastReceiver.class);

	private final Executor<GalnofenExecutorContext>      executor;

	public GoogleIabBroadcastReceiver(final Executor<GalnofenExecutorContext> executor) {
		this.executor = executor;
	}


	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Broadcasts with other actions are ignored. The lifecycle order matters: the billing
		// handler reads the activity that SetActivityLifecycleHandler supplies. The promo-code
		// step chained last reads the billing, in-progress, virtual-goods and purchase results
		// produced before it.
		if (intent.getAction().equals("com.android.vending.billing.PURCHASES_UPDATED"))
		{
			LOGGER.d("onReceive (" + intent.toString() + ")");

			Executables.flow("Purchase Updated Flow",GalnofenExecutorContext.class)
			.lifecycle(new SetActivityLifecycleHandler())
			.lifecycle(new GoogleBillingServiceLifecycleHandler())
			.lifecycle(new GooglePurchaseInProgressLifecycleHandler())
			.inject(VirtualGoodsExecutableHelper.getVirtualGoodsFromEnvarsFlow())
			.zip(new GetAppStoreExecutable())
			.zip(new GoogleQueryPurchaseExecutable())
			.chain(new GooglePromoCodeRedeemExecutable())
			.withExecutor(executor)
			.execute();
		}
	}
}
