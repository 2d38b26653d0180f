package galnofen.android.messaging;

import java.util.ArrayList;
import java.util.Arrays;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.messaging.impl.BaseSendMessageCommand;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a {@link CustomRequestMessage} (a request); the outcome reaches the global {@link SendCustomRequestMessageCallback}s.
 */
public class SendCustomRequestMessageCommand extends BaseSendMessageCommand<SendCustomRequestMessageCommand, CustomRequestMessage> {

    private final JSONObject body;
    private final ArrayList<String> autoGenerateResponseTypes = new ArrayList<String>();

    protected SendCustomRequestMessageCommand(final GalnofenInternal galnofen, final SendableAddress targetAddress, final JSONObject body) {
        super(galnofen, targetAddress);
        this.body = body;
    }

    @Override
    protected String getMessageType() {
        // Type tag for the wire; its acknowledgment uses "a:cq".
        return "cq";
    }

    /** The app-defined body. */
    @Override
    public JSONObject getBody() {
        return body;
    }

    /** Acknowledging the request with one of these types makes the backend send the requester a response message. */
    public SendCustomRequestMessageCommand setAutoGenerateResponseMessageForAcknowledgmentTypes(final String[] acknowledgmentTypes) {
        // This replaces the list rather than merging. A null array leaves the list empty.
        autoGenerateResponseTypes.clear();
        if (acknowledgmentTypes != null) {
            autoGenerateResponseTypes.addAll(Arrays.asList(acknowledgmentTypes));
        }
        return this;
    }

    /**
     * This appends without checking, so duplicates and null are kept. For example, set
     * {"yes","no"} then add "yes" gives ["yes","no","yes"].
     */
    public SendCustomRequestMessageCommand addAutoGenerateResponseMessageForAcknowledgmentType(final String acknowledgmentType) {
        autoGenerateResponseTypes.add(acknowledgmentType);
        return this;
    }

    /**
     * This returns the live list, so changes made through it before build are sent.
     */
    public ArrayList<String> getAutoGenerateResponseMessageForAcknowledgmentTypes() {
        return autoGenerateResponseTypes;
    }

    /** The app's body (none when empty) goes under "body" of the message's body. */
    @Override
    protected void build() {
        try {
            if (body != null && body.length() > 0) {
                super.getBody().put("body", body);
            }
            // The key is always written, even with no types, which sends "autoResTys": [].
            super.getBody().put("autoResTys", new org.json.JSONArray(autoGenerateResponseTypes));
        } catch (JSONException e) {
            // A failed put is only logged, so the list may be missing from the body.
            LOGGER.e(e);
        }
    }
}
