package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendMessageCommand;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a {@link CustomMessage}; the outcome reaches the global {@link SendCustomMessageCallback}s.
 */
public class SendCustomMessageCommand extends BaseSendMessageCommand<SendCustomMessageCommand, CustomMessage> {

    private final JSONObject body;

    protected SendCustomMessageCommand(final GalnofenInternal galnofen, final SendableAddress targetAddress, final JSONObject body) {
        super(galnofen, targetAddress);
        this.body = body;
    }

    /**
     * Type tag for the wire; its acknowledgment uses "a:c".
     */
    @Override
    protected String getMessageType() {
        return "c";
    }

    /** The app-defined body. */
    @Override
    public JSONObject getBody() {
        return body;
    }

    /** The app's body (none when empty) goes under "body" of the message's body. */
    @Override
    protected void build() {
        try {
            // A null or empty body adds no "body" key: {} sends nothing under "body".
            if (body != null && body.length() > 0) {
                super.getBody().put("body", body);
            }
        } catch (JSONException e) {
            // A JSONException is only logged; build does not rethrow.
            LOGGER.e(e);
        }
    }
}
