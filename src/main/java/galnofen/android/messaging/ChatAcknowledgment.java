/*
 * Binds the generic acknowledgment to chat messages; the constructor forwards the JSON and the
 * acknowledged message unchanged to Acknowledgment's checks.
 */
package galnofen.android.messaging;

import org.json.JSONObject;

/**
 * A {@link Acknowledgment} for {@link ChatMessage}.
 */
public class ChatAcknowledgment extends Acknowledgment<ChatMessage> {

    public ChatAcknowledgment(final JSONObject body, final ChatMessage originalMessage) throws Exception {
        super(body, originalMessage);
    }
}
