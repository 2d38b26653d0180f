/*
 * Static helpers that read a VirtualGood's item bundle: the ids of its items, the items
 * themselves, and the VirtualItemType derived from them.
 */
package galnofen.android.virtualgood.impl;

import java.util.ArrayList;

import galnofen.android.virtualgood.VirtualGood;
import galnofen.android.virtualitem.VirtualItem;
import galnofen.android.virtualitem.VirtualItemAndQuantity;
import galnofen.android.virtualitem.VirtualItemType;

public class VirtualGoodHelper {

    /**
     * Ids come out in bundle order, one per entry, so an item listed twice appears twice; a null
     * good throws here, unlike in getVirtualItemType.
     */
    public final static ArrayList<String> getVirtualItemIds(VirtualGood virtualGood) {
        ArrayList<String> virtualItemIds = new ArrayList<String>();
        for (VirtualItemAndQuantity virtualItemAndQuantity : virtualGood.getVirtualItemBundle().getVirtualItemAndQuantities()) {
            virtualItemIds.add(virtualItemAndQuantity.getVirtualItem().getVirtualItemId());
        }
        return virtualItemIds;
    }

    /**
     * Walks the bundle the same way as getVirtualItemIds but collects the item objects into a new
     * list, so changing the list leaves the bundle unchanged.
     */
    public final static ArrayList<VirtualItem> getVirtualItems(VirtualGood virtualGood) {
        ArrayList<VirtualItem> virtualItems = new ArrayList<VirtualItem>();
        for (VirtualItemAndQuantity virtualItemAndQuantity : virtualGood.getVirtualItemBundle().getVirtualItemAndQuantities()) {
            virtualItems.add(virtualItemAndQuantity.getVirtualItem());
        }
        return virtualItems;
    }

    /**
     * The first NonConsumable or Subscription item in bundle order decides the type, and
     * Consumable is the default, including for an empty bundle and for no good (an unknown SKU).
     */
    public final static VirtualItemType getVirtualItemType(VirtualGood virtualGood)
    {
        VirtualItemType vType = VirtualItemType.Consumable;
        if (virtualGood == null) {
            return vType;
        }
        // Example: a bundle of Consumable, Subscription, NonConsumable returns Subscription,
        // because the loop stops at the first item that is not Consumable.
        for (VirtualItemAndQuantity virtualItemAndQuantity : virtualGood.getVirtualItemBundle().getVirtualItemAndQuantities()) 
        {
            if (virtualItemAndQuantity.getVirtualItem().getType() == VirtualItemType.NonConsumable) 
            {
                vType = VirtualItemType.NonConsumable;
                break;
            } else if (virtualItemAndQuantity.getVirtualItem().getType() == VirtualItemType.Subscription) 
            {
                vType = VirtualItemType.Subscription;
                break;
            }
        }
        return vType;
    }
}
