package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;

/**
 * Provides the commands for {@link StatusMessage}.
 */
public class StatusMessages {

    public static FindStatusMessagesCommand find() {
        // Each call returns a new command bound to the shared instance.
        return new FindStatusMessagesCommand(GalnofenInternal.getInstance());
    }

    /**
     * Sends a status message with a text to an address.
     */
    public static SendStatusMessageCommand send(final SendableAddress targetAddress, final String text) {
        return new SendStatusMessageCommand(GalnofenInternal.getInstance(), targetAddress, text);
    }
}
