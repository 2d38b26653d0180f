package galnofen.android.virtualgood;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * User should not extend from this class.
 *
 * {@link AppStoreLocalizedData}
 */
public class AppStoreLocalizedData implements Serializable {
    protected JSONObject info;

    /**
     * Construct AppStoreLocalizedData from given JSONObject
     * @param info
     */
    public AppStoreLocalizedData(JSONObject info) {
        this.info = info;
    }

    /**
     * Get title of localized info
     * @return product title
     */
    public String getProductTitle() {
        // An empty string, never null, is returned when info is null or the key is absent.
        String productTitle = "";
        if (info != null) {
            productTitle = info.optString("productTitle", "");
        }
        return productTitle;
    }

    /**
     * Get description of localized info
     * @return product description
     */
    public String getProductDescription() {
        String productDescription = "";
        if (info != null) {
            productDescription = info.optString("productDescription", "");
        }
        return productDescription;
    }

    /**
     * Get price and currency of localized info
     * @return the price and currency
     */
    public PriceAndCurrency getPriceAndCurrency() {
        if (info == null) {
            // With no info, the price is empty and has no value, so callers can tell it apart from
            // a real price of 0.
            return new PriceAndCurrency("", "", 0, false);
        }
        // The last argument tells a missing "value" apart from a stored 0; optDouble gives 0 in
        // both cases.
        return new PriceAndCurrency(info.optString("localPrice", ""), info.optString("currency", ""), info.optDouble("value", 0), info.has("value"));
    }
}
