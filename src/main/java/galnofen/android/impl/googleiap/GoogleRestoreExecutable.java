/*
 * Builds the list of purchases to restore from what the Play billing service reports as owned.
 * Each Purchase SKU is mapped to a virtual good id through the app-store SKU mapping. The good's
 * type is then looked up in the virtual good map. Only NonConsumable and Subscription goods become
 * a Restore carrying the signed purchase data.
 */
package galnofen.android.impl.googleiap;

import java.util.List;
import java.util.Map;

import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualgood.impl.GeneralRestoreExecutable;
import galnofen.android.virtualgood.impl.GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable;
import galnofen.android.virtualgood.impl.GetVirtualGoodsFromEnvarsExecutable;
import galnofen.android.virtualgood.impl.VirtualGoodHelper;
import galnofen.android.virtualgood.impl.data.Restore;
import galnofen.android.virtualgood.impl.data.Restores;
import galnofen.android.virtualitem.VirtualItemType;

import org.json.JSONObject;

public class GoogleRestoreExecutable extends GeneralRestoreExecutable<GalnofenExecutorContext> {

    private static final Logger LOGGER = new Logger(GoogleRestoreExecutable.class);

    @Override
    protected Restores getItemsToRestore(GalnofenExecutorContext galnofenExecutorContext, ResultCollection collection,
        JSONObject params, JSONObject cargo) throws Exception {

        Restores restores = new Restores();
        List<Purchase> purchaseList = collection.getResult(GoogleGetPurchasesResult.class).getPurchaseList();
        Map<String, String> appStoreSkuVGMapping =
            collection.getResult(GetVirtualGoodIdAppStoreSkusMappingsFromEnvarsExecutable.Result.class)
                .getAppStoreSkuVirtualGoodIdMapping();
        Map<String, VirtualGood> virtualGoodMap =
            collection.getResult(GetVirtualGoodsFromEnvarsExecutable.Result.class).getVirtualGoodMap();

        for (Purchase purchase : purchaseList) {
            String appStoreSku = purchase.getSku();
            // SKUs with no mapping are logged as a warning and skipped.
            String virtualGoodId = appStoreSkuVGMapping.get(appStoreSku);

            if (virtualGoodId != null) {
                VirtualItemType virtualItemType =
                    VirtualGoodHelper.getVirtualItemType(virtualGoodMap.get(virtualGoodId));

                // Consumables and any other type are left out, so a restore never grants a
                // consumable again.
                if (virtualItemType == VirtualItemType.NonConsumable || virtualItemType == VirtualItemType.Subscription) {
                    JSONObject purchaseData = purchase.getOriginalJson();
                    String dataSignature = purchase.getSignature();
                    // The payload uses the keys signature and signedData, the same keys
                    // GoogleTransaction reads back.
                    JSONObject purchaseResponse = new JSONObject();
                    purchaseResponse.put("signature", dataSignature);
                    purchaseResponse.put("signedData", purchaseData);

                    // Each Restore records the virtual good id, the store SKU and that payload; a
                    // purchase list with no qualifying entries gives an empty Restores.
                    Restore restore = new Restore(virtualGoodId, appStoreSku, purchaseResponse);
                    restores.addRestore(restore);
                }
            } else {
                LOGGER.w("Cannot found VirtualGoodId from AppStoreSku (" + appStoreSku + ")");
            }
        }
        return restores;
    }
}
