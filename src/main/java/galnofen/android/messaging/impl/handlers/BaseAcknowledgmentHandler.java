package galnofen.android.messaging.impl.handlers;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.messaging.Acknowledgment;
import galnofen.android.messaging.Message;
import galnofen.android.messaging.impl.MessagingContext;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.ReceiveMessagingCallback;
import galnofen.android.messaging.impl.SendMessagingCallback;

/**
 * Handles one acknowledgment type ("a:&lt;message type&gt;") for the MessageManager.
 *
 * @param <A> the acknowledgment type
 * @param <M> the type of the message it acknowledges
 * @param <R> its receive callback (none: pass null as the class)
 * @param <S> its send callback
 */
@SuppressWarnings("rawtypes")
public abstract class BaseAcknowledgmentHandler<A extends Acknowledgment, M extends Message, R extends ReceiveMessagingCallback,
        S extends SendMessagingCallback> {

    protected final MessagingContext messagingContext;
    protected final CallbackCenter callbackCenter;
    /**
     * Null when this acknowledgment type has no receive callback.
     */
    private final Class<R> receiveCallbackClass;
    private final Class<S> sendCallbackClass;

    protected BaseAcknowledgmentHandler(MessagingContext messagingContext, CallbackCenter callbackCenter,
            Class<R> receiveCallbackClass, Class<S> sendCallbackClass) {
        this.messagingContext = messagingContext;
        this.callbackCenter = callbackCenter;
        this.receiveCallbackClass = receiveCallbackClass;
        this.sendCallbackClass = sendCallbackClass;
    }

    /**
     * "a:" followed by the acknowledged message's type; the store tells acknowledgments from
     * messages by this prefix.
     */
    public abstract String getType();

    public abstract void handleSend(A original, A outbox, CallbackContext callbackContext, GalnofenException exception, S callback);

    public abstract void handleReceive(A acknowledgment, R callback) throws Exception;

    /** The acknowledgment of an envelope, for the message it refers to (null when that is not kept). */
    public abstract A createAcknowledgment(MessagingData messagingData, M referencedMessage) throws Exception;

    /**
     * May be null; callers must check before using it.
     */
    public Class<R> getReceiveCallbackClass() {
        return receiveCallbackClass;
    }

    public S getSendCallback() {
        // Asked of the callback center on each call, not cached; the class is not null-checked, so
        // every acknowledgment type needs a send callback class.
        return callbackCenter.getCallback(sendCallbackClass);
    }

    public R getReceiveCallback() {
        // A null class gives null without asking the callback center.
        return receiveCallbackClass == null ? null : callbackCenter.getCallback(receiveCallbackClass);
    }
}
