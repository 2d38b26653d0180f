package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;

import org.json.JSONObject;

/**
 * Provides the commands for {@link CustomResponseMessage}.
 */
public class CustomResponseMessages {

    public static FindCustomResponseMessagesCommand find() {
        return new FindCustomResponseMessagesCommand(GalnofenInternal.getInstance());
    }

    /**
     * Sends a custom response message with an app-defined body to an address.
     */
    public static SendCustomResponseMessageCommand send(final SendableAddress targetAddress, final JSONObject body) {
        // Returns a new command per call, built on the GalnofenInternal singleton; the body is
        // passed to it as given.
        return new SendCustomResponseMessageCommand(GalnofenInternal.getInstance(), targetAddress, body);
    }
}
