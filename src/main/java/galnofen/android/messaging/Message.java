package galnofen.android.messaging;

import java.util.Date;

import galnofen.android.impl.ExceptionManager;
import galnofen.android.messaging.impl.MessagingData;

import org.json.JSONObject;

/**
 * A message: the whole envelope {id, ty, src, tgt, creats, expts?, outboxId?, body} with its addresses. The body
 * holds the text, the cargo and the fields of the message's type.
 *
 * @param <A> the type of its acknowledgment
 */
@SuppressWarnings("rawtypes")
public abstract class Message<A extends Acknowledgment> {

    /**
     * Never null or empty once constructed, because the constructor rejects both cases.
     */
    private final JSONObject body;
    private final MessagingData data;
    private final SourceAddress source;
    private final TargetAddress target;
    /**
     * Cached lazily. It stays null until a disk lookup finds one, so lookups repeat until then.
     */
    private A acknowledgment;

    /**
     * @param messageJson the whole message envelope
     * @throws Exception a {@link MessageException} when the body is empty, or the source, the target or its id is
     *                   missing
     */
    protected Message(final JSONObject messageJson, final SourceAddress source, final TargetAddress target) throws Exception {
        if (messageJson == null) {
            throw ExceptionManager.newException(MessageParamNullException.class, "message is null");
        }
        // optJSONObject gives null both when body is absent and when it is not an object. Both
        // cases end in MessageBodyEmptyException.
        body = messageJson.optJSONObject("body");
        // The body is checked before the addresses, so a message lacking both reports the empty
        // body.
        if (body == null || body.length() == 0) {
            throw ExceptionManager.newException(MessageBodyEmptyException.class, "message body is empty");
        }
        if (source == null) {
            throw ExceptionManager.newException(MessageSourceIdNotFoundException.class, "message source is missing");
        }
        if (target == null) {
            throw ExceptionManager.newException(MessageTargetTypeNotFoundException.class, "message target is missing");
        }
        // Parsed only after the argument checks pass. A missing conversation id fails
        // construction, so getConversationId never returns null.
        data = new MessagingData(messageJson);
        if (data.getConversationId() == null) {
            throw ExceptionManager.newException(MessageConversationIdNotFoundException.class, "message has no conversation");
        }
        this.source = source;
        this.target = target;
    }

    /** The acknowledgment kept for this message, or null while there is none. */
    protected abstract A getAcknowledgmentFromDisk();

    public A getAcknowledgment() {
        if (acknowledgment == null) {
            // A null result is not stored, so every call reaches the disk until an acknowledgment
            // exists.
            acknowledgment = getAcknowledgmentFromDisk();
        }
        return acknowledgment;
    }

    public String getMessageId() {
        return data.getMessageId();
    }

    public SourceAddress getSource() {
        return source;
    }

    public TargetAddress getTarget() {
        return target;
    }

    public Date getCreationDate() {
        return new Date(data.getCreationTs());
    }

    /** Null when the message never expires. */
    public Date getExpiryDate() {
        // Long.MAX_VALUE marks a message that never expires. Any other value is read as epoch
        // milliseconds.
        return data.getExpiryTs() == Long.MAX_VALUE ? null : new Date(data.getExpiryTs());
    }

    /** True for the sender's copy of a message (the one returned by its send command or stored for the sender). */
    public boolean isInOutbox() {
        return data.isInOutbox();
    }

    public String getType() {
        return data.getType();
    }

    public String getConversationId() {
        return data.getConversationId();
    }

    protected JSONObject getBody() {
        return body;
    }

    protected String getTextInternal(final String defaultString) {
        // defaultString is used only when the body has no text field.
        return body.optString("text", defaultString);
    }

    protected JSONObject getCargo() {
        // Null when the body has no cargo object.
        return body.optJSONObject("cargo");
    }

    @Override
    public String toString() {
        // Prints the whole body, including text and cargo.
        return getClass().getSimpleName() + " " + getMessageId() + " " + body;
    }
}
