package galnofen.android.messaging.impl.handlers;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.Acknowledgment;
import galnofen.android.messaging.Message;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.TargetAddress;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;
import galnofen.android.messaging.impl.SendMessagingCallback;
import galnofen.android.messaging.impl.assembler.AcknowledgmentFactory;

/**
 * Handles one message type for the MessageManager: makes its messages from envelopes and hands sends, receipts and
 * query results to the type's callbacks. Send and receive go to the app's global listeners.
 *
 * @param <M> the message type
 * @param <A> its acknowledgment type
 * @param <R> its receive callback (none: pass null as the class)
 * @param <S> its send callback
 * @param <F> its find callback
 */
@SuppressWarnings("rawtypes")
public abstract class BaseMessageHandler<M extends Message, A extends Acknowledgment, R extends ReceiveMessagingCallback,
        S extends SendMessagingCallback, F extends Callback> {

    protected final MessagingContext messagingContext;
    protected final CallbackCenter callbackCenter;
    /**
     * Message handlers build this from their acknowledgment handler and the messaging store, and
     * give it to every message they create.
     */
    protected final AcknowledgmentFactory<M, A> acknowledgmentFactory;
    /**
     * Null for types without a receive callback; getReceiveCallback checks for that.
     */
    private final Class<R> receiveCallbackClass;
    /**
     * Every handler here passes a send class. getSendCallback uses it without a check.
     */
    private final Class<S> sendCallbackClass;

    protected BaseMessageHandler(MessagingContext messagingContext, CallbackCenter callbackCenter,
            Class<R> receiveCallbackClass, Class<S> sendCallbackClass, AcknowledgmentFactory<M, A> acknowledgmentFactory) {
        this.messagingContext = messagingContext;
        this.callbackCenter = callbackCenter;
        this.receiveCallbackClass = receiveCallbackClass;
        this.sendCallbackClass = sendCallbackClass;
        this.acknowledgmentFactory = acknowledgmentFactory;
    }

    /** The message type code of the envelope's "ty". */
    public abstract String getType();

    /**
     * Subclasses call the callback directly, so it must not be null. Both messages, the context
     * and the exception pass through unchanged.
     */
    public abstract void handleSend(M original, M outbox, CallbackContext callbackContext, GalnofenException exception, S callback);

    /**
     * Types with no receive class leave this empty and never touch the callback.
     */
    public abstract void handleReceive(M message, R callback) throws Exception;

    /** The message of an envelope, or null when it cannot be handled. */
    public abstract M createMessage(MessagingData messagingData, SourceAddress source, TargetAddress target) throws Exception;

    /**
     * The same rule as handleSend applies: a null callback throws.
     */
    public abstract void handleQuery(ArrayList<M> messages, CallbackContext callbackContext, GalnofenException exception, F callback) throws Exception;

    public Class<R> getReceiveCallbackClass() {
        return receiveCallbackClass;
    }

    public S getSendCallback() {
        return callbackCenter.getCallback(sendCallbackClass);
    }

    /** The global receive listeners, or null when the type has no receive callback. */
    public R getReceiveCallback() {
        return receiveCallbackClass == null ? null : callbackCenter.getCallback(receiveCallbackClass);
    }
}
