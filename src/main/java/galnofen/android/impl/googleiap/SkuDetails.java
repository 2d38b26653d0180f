/*
 * Wraps one SKU's JSON from Play, with its item type and SKU kept apart. The getters read fields
 * on demand, so an absent field yields "" from optString or 0 from optLong rather than null.
 */
package galnofen.android.impl.googleiap;

import org.json.JSONObject;

/**
 * A SKU's details as Play's getSkuDetails gives them.
 */
public class SkuDetails {
    private final String itemType;
    private final String sku;
    private final JSONObject json;

    public SkuDetails(String itemType, String sku, JSONObject json) {
        this.itemType = itemType;
        this.sku = sku;
        this.json = json;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    /**
     * In millionths of the currency unit, so 1990000 means 1.99.
     */
    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }
}
