/*
 * Binds the generic acknowledgment to alert messages; the constructor forwards the JSON and the
 * acknowledged message unchanged to Acknowledgment's checks.
 */
package galnofen.android.messaging;

import org.json.JSONObject;

/**
 * A {@link Acknowledgment} for {@link AlertMessage}.
 */
public class AlertAcknowledgment extends Acknowledgment<AlertMessage> {

    public AlertAcknowledgment(final JSONObject body, final AlertMessage originalMessage) throws Exception {
        super(body, originalMessage);
    }
}
