/*
 * Sends the current app store id and its IAP plugin name to the "iapReportAppStoreInfo" API. Both
 * values come from the GetAppStoreExecutable result. The response content is ignored, so any reply
 * that reaches response becomes a general result with "OK". Errors become a general result tagged
 * with this class.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.executables.ApiHandlerExecutable;
import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.GeneralExecutableResult;
import galnofen.android.impl.executables.ResultCollection;

import org.json.JSONObject;

public abstract class ReportAppStoreInfoExecutable
                extends ApiHandlerExecutable<GeneralExecutableResult, GalnofenExecutorContext>
                        implements Executable<GeneralExecutableResult, GalnofenExecutorContext> {

    protected ReportAppStoreInfoExecutable() {
        super("iapReportAppStoreInfo", GeneralExecutableResult.class);
    }

    @Override
    public void handleException(GalnofenException e) {
        setResult(new GeneralExecutableResult(ReportAppStoreInfoExecutable.class, e));
    }

    @Override
    protected void request(GalnofenExecutorContext executorContext,
                    ResultCollection resultCollection, JSONObject param, JSONObject cargo)
                    throws Exception {

        // The app store result is looked up once for each parameter. If it is unavailable,
        // getResult's exception propagates out of request and no call is made with partial data.
        param.put("appStore", resultCollection
                .getResult(GetAppStoreExecutable.Result.class).getAppStore().getAppStoreId());

        param.put("iapPlugin", resultCollection
                .getResult(GetAppStoreExecutable.Result.class).getAppStore().getIapPluginName());

    }

    @Override
    protected GeneralExecutableResult response(ApiPayload payload, ApiParams apiParams,
                    GalnofenExecutorContext executorContext, ResultCollection collection)
                    throws Exception {
        // The payload is not inspected, so any API reply that reaches this method is reported as
        // OK.
        return new GeneralExecutableResult(ReportAppStoreInfoExecutable.class, "OK");
    }

}
