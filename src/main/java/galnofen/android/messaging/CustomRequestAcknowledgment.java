/*
 * Binds the generic acknowledgment to custom request messages; the constructor forwards the JSON
 * and the acknowledged message unchanged to Acknowledgment.
 */
package galnofen.android.messaging;

import org.json.JSONObject;

/**
 * A {@link Acknowledgment} for {@link CustomRequestMessage}.
 */
public class CustomRequestAcknowledgment extends Acknowledgment<CustomRequestMessage> {

    public CustomRequestAcknowledgment(final JSONObject body, final CustomRequestMessage originalMessage) throws Exception {
        super(body, originalMessage);
    }
}
