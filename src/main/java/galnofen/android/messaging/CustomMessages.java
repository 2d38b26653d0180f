package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;

import org.json.JSONObject;

/**
 * Provides the commands for {@link CustomMessage}.
 */
public class CustomMessages {

    public static FindCustomMessagesCommand find() {
        return new FindCustomMessagesCommand(GalnofenInternal.getInstance());
    }

    /**
     * Sends a custom message with an app-defined body to an address.
     */
    public static SendCustomMessageCommand send(final SendableAddress targetAddress, final JSONObject body) {
        // Returns a new command per call, built on the GalnofenInternal singleton; the body is
        // passed as given.
        return new SendCustomMessageCommand(GalnofenInternal.getInstance(), targetAddress, body);
    }
}
