/*
 * Sets up in-app purchase support, all of it during boot. It maps server error codes to purchase
 * and restore exception classes, and registers method and API handlers for purchase transactions
 * and reports. It makes sure the virtual item catalog module is loaded, and records the name of
 * the first discovered IAP plugin as a modvar. Last, it starts a dedicated handler thread and
 * wraps it in an executor whose context bundles the shared services; getBackgroundThreadExecutor
 * returns that executor, or null if boot has not run or building the executor threw
 * GalnofenException.
 */
package galnofen.android.impl.modules;

import android.os.HandlerThread;

import java.util.LinkedList;

import galnofen.android.GalnofenException;
import galnofen.android.appevent.impl.TrackIapCallback;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.HandlerExecutor;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.api.ApiHandlerRegistry;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.callback.proxy.InMemoryCallbackBufferHandler;
import galnofen.android.impl.executables.Executor;
import galnofen.android.impl.method.MethodHandlerRegistry;
import galnofen.android.impl.method.handlers.IapRecoverMethodHandler;
import galnofen.android.impl.method.handlers.RequestPurchaseMethodHandler;
import galnofen.android.impl.module.BaseModule;
import galnofen.android.impl.plugin.PluginMetadata;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.vars.IapProviderModvarsProducer;
import galnofen.android.impl.vars.ModvarsManager;
import galnofen.android.virtualgood.AppStoreNotAvailableException;
import galnofen.android.virtualgood.AppStoreSkuNotAvailableException;
import galnofen.android.virtualgood.InvalidPaymentException;
import galnofen.android.virtualgood.PaymentNotAllowedException;
import galnofen.android.virtualgood.PaymentServiceNotFoundException;
import galnofen.android.virtualgood.PurchaseCancelledException;
import galnofen.android.virtualgood.PurchaseFailedException;
import galnofen.android.virtualgood.PurchaseVirtualGoodCallback;
import galnofen.android.virtualgood.ReceiptVerificationFailedException;
import galnofen.android.virtualgood.RestoreFailedException;
import galnofen.android.virtualgood.RestoreNotSupportedException;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.VirtualGoodAlreadyOwnedException;
import galnofen.android.virtualgood.VirtualGoodCallbackNotSetException;
import galnofen.android.virtualgood.VirtualGoodNotFoundException;
import galnofen.android.virtualgood.impl.api.IapAckEndTxApiHandler;
import galnofen.android.virtualgood.impl.api.IapBeginTxApiHandler;
import galnofen.android.virtualgood.impl.api.IapEndTxApiHandler;
import galnofen.android.virtualgood.impl.api.IapReportAppStoreInfoHandler;
import galnofen.android.virtualgood.impl.api.IapReportRedeemApiHandler;
import galnofen.android.virtualgood.impl.api.IapReportRestoreApiHandler;
import galnofen.android.virtualgood.impl.plugin.interfaces.IapPlugin;
import galnofen.android.virtualgood.impl.store.DatabaseFactory;

public class VirtualGoodModule extends BaseModule {
    /**
     * Log lines from this module are tagged with the VirtualGood class, not with the module class.
     */
    private static final Logger LOGGER = new Logger(VirtualGood.class);

    private CallbackCenter callbackCenter;

    /**
     * Set only inside boot, and only when the HandlerExecutor constructor succeeds, so any caller
     * reading it must handle null.
     */
    private Executor<GalnofenExecutorContext> backgroundThreadExecutor = null;

    @Override
    public void boot(GalnofenInternal galnofen) {
        // Runs the base module boot before the inherited services field is read on the next line
        // and throughout the rest of this method.
        super.boot(galnofen);
        callbackCenter = services.getCallbackCenter();

        // Each registration ties a server error code to a default message and the exception class
        // ExceptionManager will build for that code; the codes are registered here, before any
        // handler below can receive them.
        ExceptionManager.register("VS_ERROR.UNKNOWN_PAYMENT_SERVICE",
                "Payment service missing.",
                PaymentServiceNotFoundException.class);
        ExceptionManager.register("VS_ERROR.PACKAGE_NOT_FOUND",
                "Package not found",
                VirtualGoodNotFoundException.class);
        ExceptionManager.register("VS_ERROR.SKU_NOT_FOUND",
                "SKU not found for package",
                AppStoreSkuNotAvailableException.class);
        ExceptionManager.register("VS_ERROR.BAD_RECEIPT",
                "Bad receipt",
                ReceiptVerificationFailedException.class);
        ExceptionManager.register("VS_ERROR.PAYMENT_NOT_ALLOWED",
                "Payment is not allowed",
                PaymentNotAllowedException.class);
        ExceptionManager.register("VS_ERROR.PURCHASE_CANCELLED",
                "Purchase cancelled",
                PurchaseCancelledException.class);
        ExceptionManager.register("VS_ERROR.PURCHASE_FAILED",
                "Purchase failed",
                PurchaseFailedException.class);
        ExceptionManager.register("VS_ERROR.RESTORE_NOT_SUPPORTED",
                "Restore is not supported",
                RestoreNotSupportedException.class);
        ExceptionManager.register("VS_ERROR.RESTORE_FAILED",
                "Restore failed",
                RestoreFailedException.class);
        ExceptionManager.register("VS_ERROR.PAYMENT_INVALID",
                "Payment is invalid",
                InvalidPaymentException.class);
        ExceptionManager.register("VS_ERROR.UNKNOWN_APPSTORE",
                "Store is currently not available",
                AppStoreNotAvailableException.class);
        ExceptionManager.register("VS_ERROR.PACKAGE_ALREADY_OWNED",
                "Package already owned",
                VirtualGoodAlreadyOwnedException.class);
        // This code and the subscription code below both map to
        // VirtualGoodCallbackNotSetException, so only the message tells the two cases apart.
        ExceptionManager.register("VS_ERROR.PURCHASE_STATUS_CALLBACK_NOT_SET",
                "PurchaseStatusCallback not set",
                VirtualGoodCallbackNotSetException.class);
        ExceptionManager.register("VS_ERROR.SUBSCRIPTION_STATUS_CALLBACK_NOT_SET",
                "SubscriptionStatusCallback not set",
                VirtualGoodCallbackNotSetException.class);

        // The purchase request handler gets the shared services, while the recover handler gets
        // this module itself.
        MethodHandlerRegistry methodReg = services.getMethodHandlerRegistry();
        methodReg.registerMethodHandler(
                new RequestPurchaseMethodHandler(services));
        methodReg.registerMethodHandler(
                new IapRecoverMethodHandler(this));

        // Purchases refer to catalog entries, so the item module is loaded here if it is absent;
        // the check keeps a second instance from being loaded when something else loaded it first.
        if (!services.getModuleManager().hasModule(VirtualItemModule.class)) {
            services.getModuleManager().loadModule(VirtualItemModule.class, galnofen);
        }

        // Registers handlers for the begin, end and acknowledge-end steps of a transaction and for
        // reporting restores, redeems and app store info.
        ApiHandlerRegistry apiReg = services.getApiHandlerRegistry();
        apiReg.registerApiHandler(new IapBeginTxApiHandler(services));
        apiReg.registerApiHandler(new IapEndTxApiHandler(services));
        apiReg.registerApiHandler(new IapAckEndTxApiHandler(services));
        apiReg.registerApiHandler(new IapReportRestoreApiHandler(services));
        apiReg.registerApiHandler(new IapReportRedeemApiHandler(services));
        apiReg.registerApiHandler(new IapReportAppStoreInfoHandler(services));

        LinkedList<PluginMetadata> classMetas = services.getPluginDiscovery()
                .getPluginsByInterface(IapPlugin.class);
        // Only the first plugin returned by discovery is used, and any others are ignored; with
        // none, boot logs an error and carries on without the provider modvar.
        if (!classMetas.isEmpty()) {
            PluginMetadata iapPluginClassMeta = classMetas.get(0);
            ModvarsManager modvarsManager = galnofen.getGalnofenServices().getModvarsManager();
            modvarsManager.register(new IapProviderModvarsProducer(iapPluginClassMeta.getPluginName()));
        } else {
            LOGGER.e("Iap plugin not found, please check integration.");
        }

        // remove the legacy key-value table
        try {
            // IF EXISTS makes this a no-op on later boots, and any failure is logged at info level
            // so boot still continues.
            services.getStore().sql("DROP TABLE IF EXISTS IapStoreKv;");
        } catch (Exception e) {
            LOGGER.i("Unable to remove old IapStoreKv ", e);
        }

        // Gathers the services that tasks on the background executor reach through their context,
        // plus a DatabaseFactory built from the Android Context.
        GalnofenExecutorContext context = new GalnofenExecutorContext(
                services, services.getPluginDiscovery(),
                services.getPluginManager(),
                services.getModuleManager(),
                services.getModvarsManager(),
                callbackCenter,
                services.getEnvars(),
                services.getApiManager(),
                new DatabaseFactory(galnofen.getGalnofenContext().getContext()),
                services.getActivityLifecycleHandler()
        );
        try {
            // The thread is started before it is passed to the executor; if the executor throws
            // GalnofenException, the error is only logged and the field stays null.
            HandlerThread handlerThread = new HandlerThread("VirtualGoodBackgroundThread", -1);
            handlerThread.start();
            backgroundThreadExecutor = new HandlerExecutor<GalnofenExecutorContext>(handlerThread, context);
        } catch (GalnofenException e) {
            LOGGER.e(e);
        }

        // Gives PurchaseVirtualGoodCallback deliveries an in-memory buffer in the callback center.
        services.getCallbackCenter().registerCallbackBufferHandler(new InMemoryCallbackBufferHandler(PurchaseVirtualGoodCallback.class));
    }

    public void consumePackages() throws GalnofenException {
    }

    /**
     * Returns null before boot, or when creating the executor failed.
     */
    public Executor<GalnofenExecutorContext> getBackgroundThreadExecutor() {
        return backgroundThreadExecutor;
    }

    private TrackIapCallback getAppEventIapInfoCallback() {
        return callbackCenter.getCallback(TrackIapCallback.class,
                callbackCenter.getChannelManager().getSystemChannel(),
                callbackCenter.getChannelManager().getDefaultChannel());
    }
}
