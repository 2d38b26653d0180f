package galnofen.android.messaging;

/**
 * Thrown when conversationId in the body of {@link Message} or {@link Acknowledgment} is set to null.
 */
public class MessageConversationIdNotFoundException extends MessageException {
    /**
     * Protected constructors: only this package or subclasses create these exceptions.
     */
    protected MessageConversationIdNotFoundException(final String detailMessage) {
        super(detailMessage);
    }

    protected MessageConversationIdNotFoundException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
