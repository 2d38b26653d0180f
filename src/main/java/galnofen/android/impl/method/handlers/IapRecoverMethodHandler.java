/*
 * Runs the same recovery flow whichever channel invokes "iapRecover": the web, push, server and
 * event entry points all ignore their params and module name and call recover. The flow is built
 * afresh on each call from lifecycle handlers and chained executables, then handed to the virtual
 * good module's background executor. The handler keeps no state besides the module, so repeated
 * invocations each build their own flow.
 */
package galnofen.android.impl.method.handlers;

import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.Executables;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.ResultListener;
import galnofen.android.impl.executables.meta.FlowStrategy;
import galnofen.android.impl.method.MethodHandler;
import galnofen.android.impl.modules.ResumeTransactionsExecutable;
import galnofen.android.impl.modules.VirtualGoodModule;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.DatabaseLifecycleHandler;
import galnofen.android.virtualgood.impl.GetAppStoreExecutable;
import galnofen.android.virtualgood.impl.QueryTransactionsExecutable;
import galnofen.android.virtualgood.impl.SetActivityLifecycleHandler;
import galnofen.android.virtualgood.impl.SetupTransactionsExecutable;
import galnofen.android.virtualgood.impl.VirtualGoodsExecutableHelper;

import org.json.JSONObject;

/**
 * Method "iapRecover": resumes the stored transactions that are not closed (on the virtual good
 * module's executor); each outcome goes to the global PurchaseVirtualGoodCallback.
 */
public class IapRecoverMethodHandler implements MethodHandler {
    /**
     * Used only to log a failed recovery flow.
     */
    private static final Logger LOGGER = new Logger(IapRecoverMethodHandler.class);

    private final VirtualGoodModule module;

    public IapRecoverMethodHandler(VirtualGoodModule module) {
        this.module = module;
    }

    @Override
    public String getMethod() {
        return "iapRecover";
    }

    @Override
    public void handleWebInvoke(JSONObject params, String moduleName) {
        recover();
    }

    @Override
    public void handlePushInvoke(JSONObject params) {
        recover();
    }

    @Override
    public void handleServerInvoke(JSONObject params) {
        recover();
    }

    @Override
    public void handleEventInvoke(String event, JSONObject params) {
        recover();
    }

    private void recover() {
        // Steps are chained in the order written: transactions are set up, the virtual goods flow
        // is injected, the app store is got, then transactions are queried and resumed.
        Executables.flow("IapRecover", GalnofenExecutorContext.class)
                .lifecycle(new SetActivityLifecycleHandler())
                .lifecycle(new DatabaseLifecycleHandler())
                .chain(new SetupTransactionsExecutable())
                .inject(VirtualGoodsExecutableHelper.getVirtualGoodsFlow())
                .chain(new GetAppStoreExecutable())
                .chain(new QueryTransactionsExecutable())
                .chain(new ResumeTransactionsExecutable())
                .withFlowStrategy(FlowStrategy.CONTINUE)
                .withResultListener(new ResultListener<ResultCollection>() {
                    @Override
                    public void onResult(ResultCollection result) {
                        // Only a failed result is logged; a success produces nothing here.
                        if (!result.isSuccess()) {
                            LOGGER.w("iapRecover failed", result.getException());
                        }
                    }
                })
                .withExecutor(module.getBackgroundThreadExecutor())
                .execute();
    }
}
