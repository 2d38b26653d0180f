package galnofen.android.virtualitem;

import java.io.Serializable;

/**
 * A virtual item with the quantity of it that a good or coupon gives.
 */
public class VirtualItemAndQuantity implements Serializable {
    private final VirtualItem virtualItem;
    private final int quantity;

    /**
     * Quantity is stored as given; zero or negative values are not rejected here.
     */
    public VirtualItemAndQuantity(VirtualItem virtualItem, int quantity) {
        this.virtualItem = virtualItem;
        this.quantity = quantity;
    }

    public VirtualItem getVirtualItem() {
        return virtualItem;
    }

    public int getQuantity() {
        return quantity;
    }
}
