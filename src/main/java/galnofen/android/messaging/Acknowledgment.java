/*
 * Wraps one acknowledgment record as read-only accessors. The constructor rejects a null JSON or
 * one without a non-empty body object. It then keeps the body for the type and cargo reads and
 * hands the whole JSON to MessagingData for the envelope fields: id, type, timestamps and outbox
 * flag. Subclasses bind M to one message class and pass in the acknowledged message, which
 * getMessage returns as given.
 */
package galnofen.android.messaging;

import java.util.Date;

import galnofen.android.impl.ExceptionManager;
import galnofen.android.messaging.impl.MessagingData;

import org.json.JSONObject;

/**
 * An acknowledgment of a message: an envelope of type "a:&lt;message type&gt;" whose relId is the message's id and
 * whose body holds the acknowledgment type (e.g. "read") and a cargo.
 *
 * @param <M> the type of the acknowledged message
 */
@SuppressWarnings("rawtypes")
public abstract class Acknowledgment<M extends Message> {

    private final JSONObject body;
    private final MessagingData data;
    private final M message;

    protected Acknowledgment(final JSONObject acknowledgmentJson, final M originalMessage) throws Exception {
        if (acknowledgmentJson == null) {
            throw ExceptionManager.newException(MessageParamNullException.class, "acknowledgment is null");
        }
        body = acknowledgmentJson.optJSONObject("body");
        // An absent body and an empty one are refused alike, so every later read of body can
        // assume it is non-null.
        if (body == null || body.length() == 0) {
            throw ExceptionManager.newException(MessageBodyEmptyException.class, "acknowledgment body is empty");
        }
        data = new MessagingData(acknowledgmentJson);
        message = originalMessage;
    }

    public M getMessage() {
        return message;
    }

    public String getAcknowledgmentId() {
        return data.getMessageId();
    }

    public String getAcknowledgmentType() {
        // The explicit null default gives null, not an empty string, when ackTy is missing.
        return body.optString("ackTy", null);
    }

    public JSONObject getCargo() {
        return body.optJSONObject("cargo");
    }

    public Date getCreationDate() {
        return new Date(data.getCreationTs());
    }

    public Date getExpiryDate() {
        // An expiry of Long.MAX_VALUE yields null instead of a date at the far end of the range.
        return data.getExpiryTs() == Long.MAX_VALUE ? null : new Date(data.getExpiryTs());
    }

    public boolean isInOutbox() {
        return data.isInOutbox();
    }

    public String getType() {
        return data.getType();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + getAcknowledgmentId() + " " + body;
    }
}
