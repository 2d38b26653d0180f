package galnofen.android.messaging.impl.assembler;

import galnofen.android.impl.util.Logger;
import galnofen.android.messaging.Acknowledgment;
import galnofen.android.messaging.Message;
import galnofen.android.messaging.impl.MessagingData;
import galnofen.android.messaging.impl.MessagingStore;
import galnofen.android.messaging.impl.handlers.BaseAcknowledgmentHandler;

/**
 * Makes a message's acknowledgment from the one the messaging store keeps for it.
 *
 * @param <M> the message type
 * @param <A> its acknowledgment type
 */
@SuppressWarnings("rawtypes")
public class AcknowledgmentFactory<M extends Message, A extends Acknowledgment> {
    private static final Logger LOGGER = new Logger(AcknowledgmentFactory.class);

    private final BaseAcknowledgmentHandler<A, M, ?, ?> handler;
    private final MessagingStore messagingStore;

    public AcknowledgmentFactory(BaseAcknowledgmentHandler<A, M, ?, ?> handler, MessagingStore messagingStore) {
        this.handler = handler;
        this.messagingStore = messagingStore;
    }

    /** The latest kept acknowledgment of the message, or null when there is none. */
    public A createAcknowledgment(M message) {
        try {
            // Looked up under the store's current owner and the handler's type, e.g. "a:n" for an
            // alert message.
            MessagingData data = messagingStore.getAcknowledgment(message.getMessageId(), handler.getType());
            return data == null ? null : handler.createAcknowledgment(data, message);
        } catch (Exception e) {
            LOGGER.w("Cannot read the acknowledgment of " + message.getMessageId(), e);
            return null;
        }
    }
}
