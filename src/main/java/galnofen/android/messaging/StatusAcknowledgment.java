/*
 * Acknowledgment of a StatusMessage. The constructor hands the JSON body and the message to
 * Acknowledgment, whose failures propagate as Exception.
 */
package galnofen.android.messaging;

import org.json.JSONObject;

/**
 * A {@link Acknowledgment} for {@link StatusMessage}.
 */
public class StatusAcknowledgment extends Acknowledgment<StatusMessage> {

    public StatusAcknowledgment(final JSONObject body, final StatusMessage originalMessage) throws Exception {
        super(body, originalMessage);
    }
}
