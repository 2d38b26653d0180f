/*
 * Binds the generic acknowledgment to custom messages; the constructor forwards the JSON and the
 * acknowledged message unchanged to Acknowledgment's checks.
 */
package galnofen.android.messaging;

import org.json.JSONObject;

/**
 * A {@link Acknowledgment} for {@link CustomMessage}.
 */
public class CustomAcknowledgment extends Acknowledgment<CustomMessage> {

    public CustomAcknowledgment(final JSONObject body, final CustomMessage originalMessage) throws Exception {
        super(body, originalMessage);
    }
}
