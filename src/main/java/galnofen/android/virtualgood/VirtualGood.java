package galnofen.android.virtualgood;

import android.app.Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.android.virtualitem.util.ImageValue;

import org.json.JSONObject;

/**
 * A good of the store (envars "virtualstore" packages): the items it gives, its price and, once the
 * app store answered, the store's localised data. The SDK builds them; apps find and purchase them.
 */
public abstract class VirtualGood implements Serializable {
    private final String virtualGoodId;
    private final VirtualItemBundle virtualItemBundle;
    private final String name;
    private final String description;
    private final PriceAndCurrency priceAndCurrency;
    private final ImageValue image;
    private final ArrayList<String> categories;
    private final JSONObject cargo;
    private final boolean visible;
    private final int seqNo;
    private final JSONObject flags;
    private final boolean variableQuantity;
    private final String sku;
    /**
     * The only mutable field: null until the app store's localised data is set after construction.
     */
    private AppStoreLocalizedData appStoreLocalizedData;

    /**
     * Abstract with a protected constructor, so goods come from subclasses. No argument is
     * checked, so nulls are stored as given.
     */
    protected VirtualGood(String virtualGoodId, VirtualItemBundle virtualItemBundle, String name, String description,
            PriceAndCurrency priceAndCurrency, ImageValue image, ArrayList<String> categories, JSONObject cargo,
            boolean visible, int seqNo, JSONObject flags, boolean variableQuantity, String sku) {
        this.virtualGoodId = virtualGoodId;
        this.virtualItemBundle = virtualItemBundle;
        this.name = name;
        this.description = description;
        this.priceAndCurrency = priceAndCurrency;
        this.image = image;
        // Lists and JSON objects are kept by reference, and the getters return the same instances,
        // so edits show in this good.
        this.categories = categories;
        this.cargo = cargo;
        this.visible = visible;
        this.seqNo = seqNo;
        this.flags = flags;
        this.variableQuantity = variableQuantity;
        this.sku = sku;
    }

    public String getVirtualGoodId() {
        return virtualGoodId;
    }

    /** The app store's SKU of this good (the billing plugin's mapping), or null. */
    public String getSku() {
        return sku;
    }

    public VirtualItemBundle getVirtualItemBundle() {
        return virtualItemBundle;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** The catalogue's price. */
    public PriceAndCurrency getPriceAndCurrency() {
        return priceAndCurrency;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public ImageValue getImage() {
        return image;
    }

    public JSONObject getCargo() {
        return cargo;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public boolean isVariableQuantity() {
        return variableQuantity;
    }

    /** The app store's title, description and localised price, or null when the store gave none. */
    public AppStoreLocalizedData getAppStoreLocalizedData() {
        return appStoreLocalizedData;
    }

    public void setAppStoreLocalizedData(AppStoreLocalizedData appStoreLocalizedData) {
        // Not synchronised; passing null clears the app store data again.
        this.appStoreLocalizedData = appStoreLocalizedData;
    }

    /** The catalogue's flags (name: text) as annotations. */
    public ArrayList<VirtualGoodAnnotation> getAnnotations() {
        // A new list on each call; with no flags it is empty, never null. Non-text flag values
        // become their text through optString, and the order is the JSONObject's key order.
        ArrayList<VirtualGoodAnnotation> annotations = new ArrayList<VirtualGoodAnnotation>();
        if (flags != null) {
            Iterator<String> names = flags.keys();
            while (names.hasNext()) {
                String flag = names.next();
                annotations.add(new VirtualGoodAnnotation(flag, flags.optString(flag)));
            }
        }
        return annotations;
    }

    /** A command purchasing this good through the app store; the result goes to the global PurchaseVirtualGoodCallback. */
    public PurchaseVirtualGoodCommand purchase(Activity activity) {
        // Each call builds a new command bound to the shared GalnofenInternal instance and this
        // activity.
        return new PurchaseVirtualGoodCommand(GalnofenInternal.getInstance(), this, activity);
    }
}
