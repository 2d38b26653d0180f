/*
 * Lists the three kinds of purchasable item, which ServiceSupport maps to the billing services
 * they need.
 */
package galnofen.android.impl.googleiap;

public enum SkuDetailType {
    CONSUMABLE, NONCONSUMABLE, SUBSCRIPTION
}
