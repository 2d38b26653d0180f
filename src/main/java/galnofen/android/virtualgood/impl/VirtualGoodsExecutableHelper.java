/*
 * Builds the virtual-goods executable flows as static factories: catalog loading, finding goods,
 * starting or resuming a purchase, and restoring purchases. getVirtualGoodsFlow is the shared
 * catalog stage, injected at the head of the find, resume and restore flows, and
 * restoreVirtualGoods wraps restorePurchaseFlow. Each call builds fresh executable instances, so
 * returned flows share no step objects.
 */
package galnofen.android.virtualgood.impl;

import android.app.Activity;

import java.util.Locale;

import galnofen.android.impl.GetEnvarsExecutable;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.PriceHelper;
import galnofen.android.impl.executables.ExecutableMetricsLogger;
import galnofen.android.impl.executables.Executables;
import galnofen.android.impl.executables.MaterializeExecutable;
import galnofen.android.impl.executables.meta.FlowExecutable;
import galnofen.android.impl.executables.meta.FlowStrategy;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.impl.data.Restores;
import galnofen.android.virtualgood.impl.data.Transaction;

public class VirtualGoodsExecutableHelper {
	/**
	 * Runs the catalog flow, then materializes its outcome through FindVirtualGoodsExecutable,
	 * which receives the builder as given.
	 */
	public static MaterializeExecutable<FindVirtualGoodsExecutable.Result, GalnofenExecutorContext> findVirtualGoodWithBuilder (
			VirtualGoodIdsAndCategoriesBuilder virtualInfoBuilder) {
		return Executables.flow("QueryVirtualGoodWithBuilder", GalnofenExecutorContext.class)
				.inject(VirtualGoodsExecutableHelper.getVirtualGoodsFlow())
				.materialize(new FindVirtualGoodsExecutable(virtualInfoBuilder));
	}

	/**
	 * Loads envars, registers the IAP plugin for the localization step, and reads the id-to-SKU
	 * mappings and SKU list. It then builds goods with a PriceHelper fixed to Locale.US, so the
	 * device locale does not affect price handling.
	 */
	public static FlowExecutable<GalnofenExecutorContext> getVirtualGoodsFromEnvarsFlow() {
		return Executables.chain(new GetEnvarsExecutable())
				.chain(new RegisterIapPluginExecutable(GetAppStoreLocalizeDataExecutable.class))
				.zip(new GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable())
				.zip(new GetAllSkuFromEnvarsExecutables())
				.chain(new GetVirtualGoodsFromEnvarsExecutable(new PriceHelper(Locale.US)))
				;
	}

   	/**
   	 * Adds the localization step by class and result type, the same class registered as a plugin
   	 * in the envars flow, then runs GetVirtualGoodsExecutable.
   	 */
   	public static FlowExecutable<GalnofenExecutorContext> getVirtualGoodsFlow() {
		return VirtualGoodsExecutableHelper.getVirtualGoodsFromEnvarsFlow()
		.chain(GetAppStoreLocalizeDataExecutable.class, GetAppStoreLocalizeDataExecutable.Result.class)
		.chain(new GetVirtualGoodsExecutable());
	}

	/**
	 * Sets up the activity and database lifecycles, the good, the purchase and verification
	 * plugins, and the app store. It then takes one transaction from open through tracking, SKU,
	 * purchase, verification and save to close, under FlowStrategy.CONTINUE.
	 */
	public static FlowExecutable<GalnofenExecutorContext> requestPurchaseFlow (Activity activity, VirtualGood virtualGood) {
		return Executables.flow("RequestPurchase", GalnofenExecutorContext.class)
				.lifecycle(new SetActivityLifecycleHandler(activity))
				.lifecycle(new DatabaseLifecycleHandler())
				.zip(new SetVirtualGoodExecutable(virtualGood))
				.zip(new RegisterIapPluginExecutable(PurchaseExecutable.class, VerificationExecutable.class))
				.zip(new GetAppStoreExecutable())
				.chain(new OpenTransactionExecutable())
				.chain(new CreateTransactionTrackerExecutable())
				.chain(new SetSkuFromTransactionExecutable())
				.chain(PurchaseExecutable.class, Transaction.class)
				.chain(VerificationExecutable.class, Transaction.class)
				.chain(new SaveTransactionExecutable())
				.chain(new CloseTransactionExecutable())
				.withFlowStrategy(FlowStrategy.CONTINUE)
				.withMetricsListener(new ExecutableMetricsLogger());
	}

	/**
	 * Same as requestPurchaseFlow, but it injects the catalog flow first and supplies the given
	 * transaction through SetTransactionExecutable in place of GetAppStoreExecutable.
	 */
	public static FlowExecutable<GalnofenExecutorContext> resumePurchaseFlow (Activity activity, VirtualGood virtualGood, Transaction transaction) {
		return Executables.flow("ResumePurchase", GalnofenExecutorContext.class)
				.lifecycle(new SetActivityLifecycleHandler(activity))
				.lifecycle(new DatabaseLifecycleHandler())
				.inject(VirtualGoodsExecutableHelper.getVirtualGoodsFlow())
				.zip(new SetVirtualGoodExecutable(virtualGood))
				.zip(new RegisterIapPluginExecutable(PurchaseExecutable.class, VerificationExecutable.class))
				.zip(new SetTransactionExecutable(transaction))
				.chain(new OpenTransactionExecutable())
				.chain(new CreateTransactionTrackerExecutable())
				.chain(new SetSkuFromTransactionExecutable())
				.chain(PurchaseExecutable.class, Transaction.class)
				.chain(VerificationExecutable.class, Transaction.class)
				.chain(new SaveTransactionExecutable())
				.chain(new CloseTransactionExecutable())
				.withFlowStrategy(FlowStrategy.CONTINUE)
				.withMetricsListener(new ExecutableMetricsLogger());
	}

	/**
	 * Registers only the restore plugin, and unlike the purchase flows it adds no lifecycle
	 * handlers and no flow strategy.
	 */
	public static FlowExecutable<GalnofenExecutorContext> restorePurchaseFlow () {
		return Executables.flow("RestorePurchase", GalnofenExecutorContext.class)
				.inject(VirtualGoodsExecutableHelper.getVirtualGoodsFlow())
				.zip(new GetAppStoreExecutable())
				.zip(new RegisterIapPluginExecutable(RestoreExecutable.class))
				.chain(RestoreExecutable.class, Restores.class)
				.withMetricsListener(new ExecutableMetricsLogger());
	}

	/**
	 * Materializes the restore flow's outcome through RestoreVirtualGoodsExecutable.
	 */
	public static MaterializeExecutable<RestoreVirtualGoodsExecutable.Result, GalnofenExecutorContext> restoreVirtualGoods () {
		return Executables.
				flow("RestoreVirtualGoods", GalnofenExecutorContext.class)
				.inject(VirtualGoodsExecutableHelper.restorePurchaseFlow())
				.materialize(new RestoreVirtualGoodsExecutable());
	}
}
