package galnofen.android.messaging.impl;

import java.util.Date;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.IllegalCommandStateException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.MessagingModule;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;
import galnofen.android.messaging.Address;
import galnofen.android.messaging.Message;
import galnofen.android.messaging.MessageBodyEmptyException;
import galnofen.android.messaging.MessageTargetIdNotFoundException;
import galnofen.android.messaging.MessageTargetTypeNotFoundException;
import galnofen.android.messaging.SendableAddress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a message of one type. execute() returns the outbox message at once; the outcome (with the server's copy)
 * reaches the global send callbacks of the type's handler.
 *
 * @param <T> the command's own type
 * @param <M> the message type
 */
@SuppressWarnings("rawtypes")
public abstract class BaseSendMessageCommand<T extends BaseSendMessageCommand<T, M>, M extends Message> {
    protected static final Logger LOGGER = new Logger(BaseSendMessageCommand.class);

    protected final GalnofenInternal galnofen;
    private final SendableAddress targetAddress;
    /**
     * setText and setCargo write into this body directly, and build() adds the type's fields
     * during validate.
     */
    private final JSONObject body = new JSONObject();
    /**
     * Milliseconds since the epoch. 0 means no expiry and leaves "expts" out of the envelope.
     */
    private long expiry;
    private CallbackContext callbackContext;
    private boolean executed;

    protected BaseSendMessageCommand(final GalnofenInternal galnofen, final SendableAddress targetAddress) {
        this.galnofen = galnofen;
        this.targetAddress = targetAddress;
    }

    /** The message type code, e.g. "q" for coupons. */
    protected abstract String getMessageType();

    /** Writes the type's fields into the body. */
    protected abstract void build();

    protected JSONObject getBody() {
        return body;
    }

    public SendableAddress getTargetAddress() {
        return targetAddress;
    }

    protected T setText(final String text) {
        return put("text", text);
    }

    protected String getText() {
        return body.optString("text", null);
    }

    protected T setCargo(final JSONObject cargo) {
        return put("cargo", cargo);
    }

    protected JSONObject getCargo() {
        return body.optJSONObject("cargo");
    }

    /** When the message expires (null: never). */
    public T setExpiry(final Date expiry) {
        return setExpiry(expiry == null ? 0 : expiry.getTime());
    }

    /** When the message expires, in ms since the epoch (0: never). */
    @SuppressWarnings("unchecked")
    public T setExpiry(final long expiry) {
        this.expiry = expiry;
        return (T) this;
    }

    public long getExpiry() {
        return expiry;
    }

    @SuppressWarnings("unchecked")
    public T setCallbackContext(final CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        return (T) this;
    }

    public CallbackContext getCallbackContext() {
        return callbackContext;
    }

    /** Throws when the target or its id is missing or the body is empty. */
    public void validate() throws GalnofenException {
        if (executed) {
            throw ExceptionManager.newException(IllegalCommandStateException.class, "Command has already been executed");
        }
        // Only an Address can be turned into the envelope's target JSON, so any other
        // SendableAddress is refused here.
        if (!(targetAddress instanceof Address) || targetAddress.getType() == null) {
            throw ExceptionManager.newException(MessageTargetTypeNotFoundException.class, "No target address");
        }
        try {
            // The id key depends on the type, for example "channelId" for a channel. An absent id
            // fails, and so does a JSON null id.
            if (((Address) targetAddress).toJson().isNull(AddressTypeUtil.type2IdKey(targetAddress.getType()))) {
                throw ExceptionManager.newException(MessageTargetIdNotFoundException.class, "No id in target address " + targetAddress);
            }
        } catch (JSONException e) {
            throw ExceptionManager.newException(MessageTargetIdNotFoundException.class, e);
        }
        // build runs after the address checks and before the emptiness check. Each validate call
        // runs it again, so it must tolerate repeats.
        build();
        // A body with no text, cargo or type fields is never sent.
        if (body.length() == 0) {
            throw ExceptionManager.newException(MessageBodyEmptyException.class, "The message body is empty");
        }
    }

    /** The outbox message, or null when the message cannot be sent (the send callbacks get the reason). */
    @SuppressWarnings("unchecked")
    public M execute() {
        try {
            validate();
            GalnofenUtil.assertGalnofenReadyAndAuthorized();
            // Marked before sending: if the send throws, the command still counts as used.
            executed = true;
            return (M) MessagingModule.getManager(galnofen).sendMessage(getMessageType(), targetAddress, body, expiry, callbackContext);
        } catch (Exception e) {
            LOGGER.w(e);
            MessagingModule.sendFailed(galnofen, getMessageType(), callbackContext, e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private T put(final String key, final Object value) {
        try {
            // putOpt skips a null value, and remove then drops any value set earlier, so null
            // clears the field.
            body.putOpt(key, value);
            if (value == null) {
                body.remove(key);
            }
        } catch (JSONException e) {
            // This is only logged. The body stays as it was, and the setter still chains.
            LOGGER.e(e);
        }
        return (T) this;
    }
}
