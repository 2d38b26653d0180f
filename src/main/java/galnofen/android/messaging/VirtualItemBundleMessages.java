package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.virtualitem.VirtualItemBundle;

/**
 * Provides the commands for {@link VirtualItemBundleMessage}.
 */
public class VirtualItemBundleMessages {

    public static FindVirtualItemBundleMessagesCommand find() {
        // Set the filters on the returned command before executing it.
        return new FindVirtualItemBundleMessagesCommand(GalnofenInternal.getInstance());
    }

    /**
     * Gives a bundle of virtual items to an address.
     */
    public static SendVirtualItemBundleMessageCommand send(final SendableAddress targetAddress, final VirtualItemBundle virtualItemBundle) {
        // Nothing is sent until execute() runs on the returned command.
        return new SendVirtualItemBundleMessageCommand(GalnofenInternal.getInstance(), targetAddress, virtualItemBundle);
    }
}
