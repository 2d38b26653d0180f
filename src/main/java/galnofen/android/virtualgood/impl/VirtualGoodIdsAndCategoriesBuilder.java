/*
 * Keeps three independent string lists that a query reads through the getters. A varargs setter
 * replaces a list wholesale, and an add method extends it one entry at a time.
 */
package galnofen.android.virtualgood.impl;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The filters of a virtual good query: ids, categories and SKUs (an empty list matches all).
 */
public class VirtualGoodIdsAndCategoriesBuilder {
    private final ArrayList<String> categories = new ArrayList<String>();
    private final ArrayList<String> virtualGoodIds = new ArrayList<String>();
    private final ArrayList<String> skus = new ArrayList<String>();

    /**
     * Clears first, so setCategories("a", "b") after addCategory("x") leaves [a, b]. Duplicates
     * are not removed, and the id and SKU setters work the same way.
     */
    public void setCategories(String... categories) {
        this.categories.clear();
        this.categories.addAll(Arrays.asList(categories));
    }

    public void addCategory(String category) {
        categories.add(category);
    }

    /**
     * Returns the field itself rather than a copy, so changes made through the result alter the
     * builder's filter.
     */
    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setVirtualGoodIds(String... virtualGoodIds) {
        this.virtualGoodIds.clear();
        this.virtualGoodIds.addAll(Arrays.asList(virtualGoodIds));
    }

    public void addVirtualGoodId(String virtualGoodId) {
        virtualGoodIds.add(virtualGoodId);
    }

    public ArrayList<String> getVirtualGoodIds() {
        return virtualGoodIds;
    }

    public void setSkus(String... skus) {
        this.skus.clear();
        this.skus.addAll(Arrays.asList(skus));
    }

    public void addSku(String sku) {
        skus.add(sku);
    }

    public ArrayList<String> getSkus() {
        return skus;
    }
}
