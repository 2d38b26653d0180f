/*
 * Turns the SKU details fetched by GoogleQuerySkuDetailsExecutable into localized store data keyed
 * by SKU. For each entry it builds a JSON object with display price, title, description, currency
 * and numeric price, and wraps it in IapAppStoreLocalizedData. The whole map is returned in a
 * Result. An entry that throws is logged and skipped rather than failing the step.
 */
package galnofen.android.impl.googleiap;

import java.util.HashMap;
import java.util.List;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.AppStoreLocalizedData;
import galnofen.android.virtualgood.impl.GetAppStoreLocalizeDataExecutable;
import galnofen.android.virtualgood.impl.data.IapAppStoreLocalizedData;

import org.json.JSONObject;

public class GoogleGetAppStoreLocalizeDataExecutable extends GeneralExecutable<GetAppStoreLocalizeDataExecutable.Result, GalnofenExecutorContext>
		implements GetAppStoreLocalizeDataExecutable<GalnofenExecutorContext>
{

	private static final Logger	LOGGER	= new Logger(GoogleGetAppStoreLocalizeDataExecutable.class);

	public GoogleGetAppStoreLocalizeDataExecutable() {
		super(Result.class);
	}

	@Override
	public void handleException(GalnofenException e) {
		setResult(new Result(e));
	}

	@Override
	public void run(GalnofenExecutorContext executorContext, ResultCollection resultCollection) throws Exception {
		GoogleQuerySkuDetailsExecutable.Result result = resultCollection.getResult(GoogleQuerySkuDetailsExecutable.Result.class);
		HashMap<String, AppStoreLocalizedData> appStoreLocalizedDataMap = new HashMap<String, AppStoreLocalizedData>();

		List<SkuDetails> skuDetailList = result.getSkuDetails();
		for (SkuDetails skuDetail : skuDetailList)
		{
			try
			{
				JSONObject data = new JSONObject();
				data.put("localPrice", skuDetail.getPrice());
				data.put("productTitle", skuDetail.getTitle());
				data.put("productDescription", skuDetail.getDescription());
				data.put("currency", skuDetail.getPriceCurrencyCode());
				// Store prices come in micros, millionths of the currency unit, so 1990000 micros
				// becomes 1.99. The same number is stored under both price and value.
				double price = (double) skuDetail.getPriceAmountMicros() / 1000000.0;
				data.put("price", price);
				data.put("value", price);
				
				AppStoreLocalizedData appStoreLocalizedData = new IapAppStoreLocalizedData(data);
				// If a SKU repeats, the later entry replaces the earlier one.
				appStoreLocalizedDataMap.put(skuDetail.getSku(), appStoreLocalizedData);
			}
			catch (Exception e)
			{
				// Only this entry is lost; the map keeps every entry built without error.
				LOGGER.w("Unable to parse SKUDetails", e);
			}
		}

		setResult(new Result(appStoreLocalizedDataMap));
	}
}
