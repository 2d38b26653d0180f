package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;

import org.json.JSONObject;

/**
 * Provides the commands for {@link CustomRequestMessage}.
 */
public class CustomRequestMessages {

    public static FindCustomRequestMessagesCommand find() {
        return new FindCustomRequestMessagesCommand(GalnofenInternal.getInstance());
    }

    /**
     * Sends a custom request message with an app-defined body to an address.
     */
    public static SendCustomRequestMessageCommand send(final SendableAddress targetAddress, final JSONObject body) {
        // Returns a new command per call, built on the GalnofenInternal singleton; the body is
        // passed to it as given.
        return new SendCustomRequestMessageCommand(GalnofenInternal.getInstance(), targetAddress, body);
    }
}
