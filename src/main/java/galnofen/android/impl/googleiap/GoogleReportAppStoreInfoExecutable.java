/*
 * Reports app-store info with the currency of the first SkuDetails from
 * GoogleQuerySkuDetailsExecutable as the "ccy" parameter, then hands over to the parent request.
 * With no details it stores a "FAIL" result and sends nothing. This also covers the case where
 * that query failed and left an empty list.
 */
package galnofen.android.impl.googleiap;

import java.util.List;

import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutableResult;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.ReportAppStoreInfoExecutable;

import org.json.JSONObject;

public class GoogleReportAppStoreInfoExecutable extends ReportAppStoreInfoExecutable {

    private static final Logger LOGGER = new Logger(GoogleReportAppStoreInfoExecutable.class);

    @Override
    protected void request(final GalnofenExecutorContext context, final ResultCollection resultCollection, JSONObject param, JSONObject cargo)
        throws Exception {

        List<SkuDetails> skuDetailsList =
            resultCollection.getResult(GoogleQuerySkuDetailsExecutable.Result.class).getSkuDetails();
        if (skuDetailsList.size() > 0) {

            // Only the first entry's currency code is read.
            param.put("ccy", skuDetailsList.get(0).getPriceCurrencyCode());
            super.request(context, resultCollection, param, cargo);
        } else {
            LOGGER.e("Unable to determine appStore region empty skuDetails");
            setResult(new GeneralExecutableResult(GoogleReportAppStoreInfoExecutable.class, "FAIL"));
        }
    }
}
