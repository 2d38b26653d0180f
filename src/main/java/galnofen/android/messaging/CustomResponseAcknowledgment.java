/*
 * Binds the generic acknowledgment to custom response messages; the constructor forwards the JSON
 * and the acknowledged message unchanged to Acknowledgment.
 */
package galnofen.android.messaging;

import org.json.JSONObject;

/**
 * A {@link Acknowledgment} for {@link CustomResponseMessage}.
 */
public class CustomResponseAcknowledgment extends Acknowledgment<CustomResponseMessage> {

    public CustomResponseAcknowledgment(final JSONObject body, final CustomResponseMessage originalMessage) throws Exception {
        super(body, originalMessage);
    }
}
