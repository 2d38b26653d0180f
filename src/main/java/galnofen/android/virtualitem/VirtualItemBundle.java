package galnofen.android.virtualitem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The items (with quantities) that a virtual good or coupon gives.
 */
public class VirtualItemBundle implements Serializable {
    private final ArrayList<VirtualItemAndQuantity> virtualItemAndQuantities;

    /**
     * The list is kept and returned by reference, so changes to it change the bundle.
     */
    public VirtualItemBundle(ArrayList<VirtualItemAndQuantity> virtualItemAndQuantities) {
        this.virtualItemAndQuantities = virtualItemAndQuantities;
    }

    public ArrayList<VirtualItemAndQuantity> getVirtualItemAndQuantities() {
        return virtualItemAndQuantities;
    }
}
