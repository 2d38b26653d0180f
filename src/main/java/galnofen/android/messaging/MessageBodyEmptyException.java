package galnofen.android.messaging;

/**
 * Thrown when {@link Message#getBody()} or {@link Acknowledgment#getBody()} is empty.
 */
public class MessageBodyEmptyException extends MessageException {
    /**
     * Protected constructors: only this package or subclasses create these exceptions.
     */
    protected MessageBodyEmptyException(final String detailMessage) {
        super(detailMessage);
    }

    protected MessageBodyEmptyException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
