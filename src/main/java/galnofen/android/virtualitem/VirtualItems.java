package galnofen.android.virtualitem;

import galnofen.android.impl.GalnofenInternal;

/**
 * Entry point of the virtual item commands.
 */
public class VirtualItems {

    /** A command finding catalogue items by ids and types (none given: all). */
    public static FindVirtualItemsCommand find() {
        // A new command per call, so earlier filters never carry over.
        return new FindVirtualItemsCommand(GalnofenInternal.getInstance());
    }
}
