package galnofen.android.messaging.impl;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.IllegalCommandStateException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.MessagingModule;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;
import galnofen.android.messaging.Acknowledgment;
import galnofen.android.messaging.Message;
import galnofen.android.messaging.MessageParamNullException;

import org.json.JSONObject;

/**
 * Acknowledges a message, to its sender. execute() returns the outbox acknowledgment at once; the outcome reaches
 * the global send callbacks of the acknowledgment type's handler.
 *
 * @param <T> the command's own type
 * @param <M> the message type
 * @param <A> the acknowledgment type
 */
@SuppressWarnings("rawtypes")
public abstract class BaseSendAcknowledgmentCommand<T extends BaseSendAcknowledgmentCommand<T, M, A>, M extends Message, A extends Acknowledgment<M>> {
    private static final Logger LOGGER = new Logger(BaseSendAcknowledgmentCommand.class);

    protected final GalnofenInternal galnofen;
    private final M message;
    private final String acknowledgmentType;
    private JSONObject cargo;
    private CallbackContext callbackContext;
    /**
     * Set before the send starts, so this command cannot be used again even when the send then
     * fails.
     */
    private boolean executed;

    protected BaseSendAcknowledgmentCommand(final GalnofenInternal galnofen, final M message, final String acknowledgmentType) {
        this.galnofen = galnofen;
        this.message = message;
        this.acknowledgmentType = acknowledgmentType;
    }

    /** The acknowledgment type code: "a:" and the message type. */
    protected abstract String getMessageType();

    public M getMessage() {
        return message;
    }

    public String getAcknowledgmentType() {
        return acknowledgmentType;
    }

    @SuppressWarnings("unchecked")
    protected T setCargo(final JSONObject cargo) {
        this.cargo = cargo;
        return (T) this;
    }

    protected JSONObject getCargo() {
        return cargo;
    }

    @SuppressWarnings("unchecked")
    public T setCallbackContext(final CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        return (T) this;
    }

    public CallbackContext getCallbackContext() {
        return callbackContext;
    }

    /** Throws when the message or the acknowledgment type is null. */
    public void validate() throws GalnofenException {
        // A command sends at most once; a resend needs a new command.
        if (executed) {
            throw ExceptionManager.newException(IllegalCommandStateException.class, "Command has already been executed");
        }
        if (message == null || acknowledgmentType == null) {
            throw ExceptionManager.newException(MessageParamNullException.class, message == null ? "message is null" : "acknowledgment type is null");
        }
    }

    /** The outbox acknowledgment, or null when it cannot be sent (the send callbacks get the reason). */
    @SuppressWarnings("unchecked")
    public A execute() {
        try {
            validate();
            GalnofenUtil.assertGalnofenReadyAndAuthorized();
            // Marked before sending: if the send throws, the command still counts as used.
            executed = true;
            return (A) MessagingModule.getManager(galnofen).sendAcknowledgment(getMessageType(), message, acknowledgmentType, cargo, callbackContext);
        } catch (Exception e) {
            LOGGER.w(e);
            // Every failure, validation included, is reported through the type's send callbacks;
            // the caller only sees null.
            MessagingModule.sendFailed(galnofen, getMessageType(), callbackContext, e);
            return null;
        }
    }
}
