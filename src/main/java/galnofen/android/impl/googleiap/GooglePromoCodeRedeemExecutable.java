/*
 * Redeems store purchases as promo codes through the shared GeneralPromoCodeRedeemExecutable flow.
 * getItemsToRedeem selects purchases with an empty developer payload whose SKU maps to a virtual
 * good, and registers each in the in-progress tracker. For consumable goods it then builds a promo
 * code holding the signed purchase data. response walks the server's redeemResponses, consumes
 * consumable purchases through the bound billing service, removes each token from the in-progress
 * collection, and then defers to the base response.
 */
package galnofen.android.impl.googleiap;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;
import java.util.Map;

import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.impl.GeneralPromoCodeRedeemExecutable;
import galnofen.android.virtualgood.impl.GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable;
import galnofen.android.virtualgood.impl.GetVirtualGoodsFromEnvarsExecutable;
import galnofen.android.virtualgood.impl.VirtualGoodHelper;
import galnofen.android.virtualgood.impl.data.PromoteCode;
import galnofen.android.virtualgood.impl.data.PromoteCodes;
import galnofen.android.virtualitem.VirtualItemType;

import org.json.JSONArray;
import org.json.JSONObject;

public class GooglePromoCodeRedeemExecutable extends GeneralPromoCodeRedeemExecutable<GalnofenExecutorContext>
{

	private static final Logger LOGGER = new Logger(GooglePromoCodeRedeemExecutable.class);

	@Override
	protected PromoteCodes getItemsToRedeem(GalnofenExecutorContext executorContext, final ResultCollection resultCollection, final JSONObject attr, final JSONObject cargo) throws Exception 
	{
		PromoteCodes promoteCodes = new PromoteCodes();
		// Reads four results that earlier flow steps must already have placed in the collection:
		// purchases, SKU-to-good mapping, virtual goods, and the in-progress tracker.
		List<Purchase> purchaseList = resultCollection.getResult(GoogleGetPurchasesResult.class).getPurchaseList();
		Map<String, String> appStoreSkuVGMapping = resultCollection.getResult(GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable.Result.class).getAppStoreSkuVirtualGoodIdMapping();
		Map<String, VirtualGood> virtualGoodMap = resultCollection.getResult(GetVirtualGoodsFromEnvarsExecutable.Result.class).getVirtualGoodMap();
		GooglePurchaseInProgressLifecycleHandler.InProgressPromoteCodes inProgressPromoteCodes = resultCollection.getResult(GooglePurchaseInProgressLifecycleHandler.InProgressPromoteCodes.class);
		for(Purchase purchase:purchaseList)
		{
			// Only purchases whose developer payload is the empty string are considered here; all
			// others are passed over.
			if(purchase.getDeveloperPayload().equals(""))
			{
				String appStoreSku = purchase.getSku();
				String virtualGoodId = appStoreSkuVGMapping.get(appStoreSku);
				// Because of the &&, addIfAbsent is called only for SKUs that map to a virtual
				// good. The purchase goes further only when that call returns true.
				if (virtualGoodId != null && inProgressPromoteCodes.addIfAbsent(purchase)){
					final VirtualItemType virtualItemType = VirtualGoodHelper.getVirtualItemType(virtualGoodMap.get(virtualGoodId));
					// Non-consumable goods are still registered in the tracker but get no promo
					// code here.
					if (virtualItemType == VirtualItemType.Consumable)
					{
						JSONObject purchaseData = purchase.getOriginalJson();
						String dataSignature = purchase.getSignature();
						// The server payload pairs the store signature with the original signed
						// purchase JSON. response later reads this back as
						// purchaseResponse.signedData.
						JSONObject purchaseResponse = new JSONObject();
						purchaseResponse.put("signature", dataSignature);
						purchaseResponse.put("signedData", purchaseData);
						PromoteCode promoteCode = new PromoteCode(virtualGoodId, appStoreSku, purchaseResponse);
						promoteCodes.addPromoteCode(promoteCode);
					}
				}
				else
				{
					LOGGER.w("Cannot found VirtualGoodId from AppStoreSku (" + appStoreSku +")");
				}
			}
		}
		return promoteCodes;
	}

	@Override
	protected PromoteCodes response(ApiPayload payload, ApiParams apiParams, GalnofenExecutorContext executorContext,
								final ResultCollection resultCollection) throws Exception 
	{
		GoogleBillingServiceResult googleInAppBilling = resultCollection.getResult(GoogleBillingServiceResult.class);
		IInAppBillingService billingService = googleInAppBilling.getBillingService();
		// If redeemResponses is absent, the empty array given as the fallback is used and the loop
		// does nothing.
		JSONArray arr = apiParams.getParamTraverse("redeemResponses").asJSONArray(new JSONArray());
		Map<String, VirtualGood> virtualGoodMap = resultCollection.getResult(GetVirtualGoodsFromEnvarsExecutable.Result.class).getVirtualGoodMap();
		GooglePurchaseInProgressLifecycleHandler.InProgressPromoteCodes inProgressPromoteCodes = resultCollection.getResult(GooglePurchaseInProgressLifecycleHandler.InProgressPromoteCodes.class);
		for(int i=0; i < arr.length(); i++)
		{
			final JSONObject item = arr.optJSONObject(i);
			// Non-object entries are skipped. An exception while handling one entry is logged, and
			// the loop continues with the next.
			if (item != null)
			{
				try
				{
					String packageName = googleInAppBilling.getPackageName();
					final JSONObject purchaseData 	= JsonHelper.traverse(item, "purchaseResponse", "signedData").asJSONObject();
					final String virtualGoodId 		= JsonHelper.traverse(item, "packageId").asString();
					final VirtualItemType virtualItemType = VirtualGoodHelper.getVirtualItemType(virtualGoodMap.get(virtualGoodId));
					// Reads token, falling back to purchaseToken. For example, purchase JSON that
					// has only purchaseToken uses that value; if neither key exists, the result is
					// an empty string.
					String token = purchaseData.optString("token", purchaseData.optString("purchaseToken"));
					if (virtualItemType == VirtualItemType.Consumable && token != null)
					{
						billingService.consumePurchase(3, packageName, token);
					}
					// Removes this token from the in-progress collection whether or not the item
					// was consumed.
					inProgressPromoteCodes.getInProgressPromoteCodes().remove(token);
				}
				catch (Exception e){
					LOGGER.e("Consume failed (" + item.toString() +")");
				}
			}
		}
		// The base class handles the rest of the response and supplies the return value.
		return super.response(payload, apiParams, executorContext, resultCollection);
	}

}
