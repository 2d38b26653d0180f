package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;

/**
 * Provides the commands for {@link AlertMessage}.
 */
public class AlertMessages {

    public static FindAlertMessagesCommand find() {
        // Returns a new command on every call, built on the GalnofenInternal singleton.
        return new FindAlertMessagesCommand(GalnofenInternal.getInstance());
    }

    /**
     * Sends a alert message with a text to an address.
     */
    public static SendAlertMessageCommand send(final SendableAddress targetAddress, final String text) {
        // The text is passed to the command as given.
        return new SendAlertMessageCommand(GalnofenInternal.getInstance(), targetAddress, text);
    }
}
