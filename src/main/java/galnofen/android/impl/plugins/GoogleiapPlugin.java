/*
 * Plugs Google in-app billing into the virtual goods framework. init builds one executor context
 * and shares it between a default executor and a background executor that runs on its own handler
 * thread. It then starts a flow that resumes pending transactions and only logs the outcome.
 * getScheduledExecutables returns the Google-specific flow for purchase, verification, localized
 * store data and restore requests, and each flow is wrapped in the billing service lifecycle
 * handler. onCreate registers a receiver for purchase-update broadcasts that uses the same
 * executor, and onDestroy unregisters it.
 */
package galnofen.android.impl.plugins;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.HandlerThread;

import galnofen.android.GalnofenException;
import galnofen.android.impl.HandlerExecutor;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.Executables;
import galnofen.android.impl.executables.Executor;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.ResultListener;
import galnofen.android.impl.executables.ScheduledExecutable;
import galnofen.android.impl.executables.meta.FlowStrategy;
import galnofen.android.impl.googleiap.GoogleBillingServiceLifecycleHandler;
import galnofen.android.impl.googleiap.GoogleGetAppStoreLocalizeDataExecutable;
import galnofen.android.impl.googleiap.GoogleIabBroadcastReceiver;
import galnofen.android.impl.googleiap.GooglePromoCodeRedeemExecutable;
import galnofen.android.impl.googleiap.GooglePurchaseExecutable;
import galnofen.android.impl.googleiap.GooglePurchaseInProgressLifecycleHandler;
import galnofen.android.impl.googleiap.GooglePurchaseTransactionResurrectExecutable;
import galnofen.android.impl.googleiap.GoogleQueryPurchaseExecutable;
import galnofen.android.impl.googleiap.GoogleQuerySkuDetailsExecutable;
import galnofen.android.impl.googleiap.GoogleReportAppStoreInfoExecutable;
import galnofen.android.impl.googleiap.GoogleRestoreExecutable;
import galnofen.android.impl.googleiap.GoogleSubscriptionUpgradeExecutable;
import galnofen.android.impl.googleiap.GoogleVerificationExecutable;
import galnofen.android.impl.modules.ResumeTransactionsExecutable;
import galnofen.android.impl.optout.ChildSafe;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.DatabaseLifecycleHandler;
import galnofen.android.virtualgood.impl.GetAppStoreExecutable;
import galnofen.android.virtualgood.impl.GetAppStoreLocalizeDataExecutable;
import galnofen.android.virtualgood.impl.PurchaseExecutable;
import galnofen.android.virtualgood.impl.QueryTransactionsExecutable;
import galnofen.android.virtualgood.impl.RestoreExecutable;
import galnofen.android.virtualgood.impl.SanitizeTransactionsExecutables;
import galnofen.android.virtualgood.impl.SetActivityLifecycleHandler;
import galnofen.android.virtualgood.impl.SetupTransactionsExecutable;
import galnofen.android.virtualgood.impl.VerificationExecutable;
import galnofen.android.virtualgood.impl.VirtualGoodsExecutableHelper;
import galnofen.android.virtualgood.impl.plugin.BaseIapPlugin;
import galnofen.android.virtualgood.impl.plugin.interfaces.IapPlugin;
import galnofen.android.virtualgood.impl.store.DatabaseFactory;

/**
 * iab plugin implemented using google's iab KIT
 */


@ChildSafe
@Plugin(version = "5.9.4", preload = true)
public class GoogleiapPlugin extends BaseIapPlugin implements ActivityLifecycleCallback, galnofen.android.impl.plugin.interfaces.Plugin, IapPlugin {
	
	private static final Logger LOGGER = new Logger(GoogleiapPlugin.class);
	
    /**
     * Runs every flow built here and is also handed to the broadcast receiver in onCreate, so it
     * must be set up in init before an activity is created.
     */
    private Executor<GalnofenExecutorContext> executor;
    /**
     * Bound to GoogleIapThread and used only for the SKU details query step of the localized data
     * flow.
     */
    private Executor<GalnofenExecutorContext> backgroundExecutor;
    /**
     * Replaced with a new receiver on each onCreate; onDestroy unregisters whichever receiver was
     * created last.
     */
    private GoogleIabBroadcastReceiver mBoardcastReceiver;

    /**
     * sets up the executors and runs the flow that resumes pending transactions
     */

	
    public void init(){
        // If building the context throws GalnofenException, both executors stay null, yet the
        // resume flow below still runs with a null executor.
        try {
            /**
             * prepare executor mostly to get the context & helper instances
             */
            GalnofenServices services = this.getGalnofenServices();
            // The thread is started before the executor wraps it, because a HandlerThread has a
            // looper only after start.
            HandlerThread handlerThread = new HandlerThread("GoogleIapThread", -1);
            handlerThread.start();

            // A single context is shared by both executors, so steps on either thread see the same
            // services and the same DatabaseFactory.
            GalnofenExecutorContext galnofenExecutorContext = new GalnofenExecutorContext (
            	    services,
                    services.getPluginDiscovery(),
                    services.getPluginManager(),
                    services.getModuleManager(),
                    services.getModvarsManager(),
                    services.getCallbackCenter(),
                    services.getEnvars(),
                    services.getApiManager(),
                    new DatabaseFactory(this.getGalnofenContext().getContext()),
                    services.getActivityLifecycleHandler()
            );
            executor = new HandlerExecutor<>(galnofenExecutorContext);
            backgroundExecutor = new HandlerExecutor<>(handlerThread, galnofenExecutorContext);

            
        } catch (GalnofenException e) {
            LOGGER.e("Unable to setup googleExecutor", e);
        }

        // Lifecycle handlers for the activity, database, billing service and in-progress purchases
        // wrap the run. Local transactions are then set up, the virtual goods flow is injected,
        // and the app store is fetched and sanitized. Next, the local transaction query is zipped
        // with Google's purchase query, and the result is passed through resurrection, resumption,
        // promo code redemption and store info reporting.
        Executables.
            flow("Resume Consumable Transactions", GalnofenExecutorContext.class).
                lifecycle(new SetActivityLifecycleHandler()).
                lifecycle(new DatabaseLifecycleHandler()).
                
                lifecycle(new GoogleBillingServiceLifecycleHandler()).
                lifecycle(new GooglePurchaseInProgressLifecycleHandler()).
                
                chain(new SetupTransactionsExecutable()).
                
                inject(VirtualGoodsExecutableHelper.getVirtualGoodsFlow()).
                chain(new GetAppStoreExecutable()).
                
                chain(new SanitizeTransactionsExecutables()).
                
                zip(new QueryTransactionsExecutable()).
                zip(new GoogleQueryPurchaseExecutable()).
                
                chain(new GooglePurchaseTransactionResurrectExecutable()).
                
                chain(new ResumeTransactionsExecutable()).
                chain(new GooglePromoCodeRedeemExecutable()).
                zip(new GoogleReportAppStoreInfoExecutable()).
                
                withExecutor(executor).
                withFlowStrategy(FlowStrategy.CONTINUE).
                withResultListener(new ResultListener<ResultCollection>() {
                    @Override
                    public void onResult(ResultCollection result) {
                        // The listener only logs; no caller of init learns whether the resume flow
                        // succeeded.
                        if (result.isSuccess()) {
                            LOGGER.i("You are all set.");
                        }else {
                            LOGGER.e("Something went wrong during plugin init.", result.getException());
                        }
                    }
                }).
                execute();
    }
    
    
    
	@Override
	public void onCreate(Activity activity, Bundle b) {
		super.onCreate(activity, b);
	    // The receiver captures the executor value present at this moment, so purchase updates it
	    // handles run on the same executor as the flows.
	    mBoardcastReceiver = new GoogleIabBroadcastReceiver(executor);
	    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
	    activity.registerReceiver(mBoardcastReceiver, filter);
	}
	@Override
	public void onResume(Activity activity) {
	    super.onResume(activity);
	}
	@Override
	public void onDestroy(Activity activity) {
	    super.onDestroy(activity);
	    // The null check skips unregistering when onCreate never ran for this plugin.
	    if (mBoardcastReceiver != null) {
	        activity.unregisterReceiver(mBoardcastReceiver);
	    }
	}
   

    /**
     * returns executables for given type
     * @param type the executable type to build a flow for
     * @return the matching flow, or null if the type is not handled
     */
    public ScheduledExecutable getScheduledExecutables(Class<? extends Executable> type) {
        // Any type other than the four handled below returns null.
        ScheduledExecutable scheduledExecutable = null;
        if (type == PurchaseExecutable.class) {

            // The subscription upgrade step runs before the purchase step in the same flow, inside
            // one billing service lifecycle.
            scheduledExecutable = Executables.
                flow("GooglePurchaseFlow", GalnofenExecutorContext.class).
			        lifecycle(new GoogleBillingServiceLifecycleHandler()).
			        
			        chain(new GoogleSubscriptionUpgradeExecutable()).
			        chain(new GooglePurchaseExecutable()).
			        
			        withExecutor(executor);
        } else if (type == VerificationExecutable.class){

            scheduledExecutable =  Executables.
               flow("GoogleVerificationFlow", GalnofenExecutorContext.class).
                   lifecycle(new GoogleBillingServiceLifecycleHandler()).
                   
                   chain(new GoogleVerificationExecutable()).
                   
                   withExecutor(executor);

        } else if (type == GetAppStoreLocalizeDataExecutable.class) {
            // Only the SKU details query overrides the executor with backgroundExecutor, so that
            // step runs on GoogleIapThread while the rest of the flow uses executor.
            scheduledExecutable = Executables.
				flow("GoogleGetAppStoreLocalizeDataFlow", GalnofenExecutorContext.class).
				    lifecycle(new SetActivityLifecycleHandler()).
					lifecycle(new GoogleBillingServiceLifecycleHandler()).
					
					chain(new GoogleQuerySkuDetailsExecutable().
					    withExecutor(backgroundExecutor)).
					chain(new GoogleGetAppStoreLocalizeDataExecutable()).
					
					withExecutor(executor);
        } else if (type == RestoreExecutable.class) {
             // The restore step is chained after the Google purchase query in the same flow,
             // inside the activity and billing service lifecycle handlers.
             scheduledExecutable = Executables
               .flow("GoogleRestorePurchaseFlow", GalnofenExecutorContext.class)
               .lifecycle(new SetActivityLifecycleHandler())
               .lifecycle(new GoogleBillingServiceLifecycleHandler())
               
               .chain(new GoogleQueryPurchaseExecutable())
               .chain(new GoogleRestoreExecutable())
               
               .withExecutor(executor);
        }
        return scheduledExecutable;
    }
}
