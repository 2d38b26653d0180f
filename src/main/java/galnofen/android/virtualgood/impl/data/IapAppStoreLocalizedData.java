package galnofen.android.virtualgood.impl.data;

import galnofen.android.virtualgood.AppStoreLocalizedData;

import org.json.JSONObject;

/**
 * The app store's localised data of a SKU (localPrice, productTitle, productDescription, currency, value).
 */
public class IapAppStoreLocalizedData extends AppStoreLocalizedData {
    /**
     * Reading the info object's fields is left entirely to AppStoreLocalizedData.
     */
    public IapAppStoreLocalizedData(JSONObject info) {
        super(info);
    }
}
