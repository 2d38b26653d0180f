package galnofen.android.virtualgood;

import galnofen.android.impl.GalnofenInternal;

/**
 * Entry point of the virtual good commands.
 */
public class VirtualGoods {

    /** A command finding goods by ids, categories and SKUs (none given: all), with the store's localised data. */
    public static FindVirtualGoodsCommand find() {
        // Each call returns a new command, so filters set on one find never carry into the next.
        return new FindVirtualGoodsCommand(GalnofenInternal.getInstance());
    }

    /** A command restoring the non-consumables and subscriptions the app store says are owned. */
    public static RestoreVirtualGoodsCommand restore() {
        return new RestoreVirtualGoodsCommand(GalnofenInternal.getInstance());
    }
}
