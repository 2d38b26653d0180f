package galnofen.android.messaging;

/**
 * Thrown when sourceId in the body of {@link Message} is set to null.
 */
public class MessageSourceIdNotFoundException extends MessageException {
    /**
     * Protected constructors: only this package or subclasses create these exceptions.
     */
    protected MessageSourceIdNotFoundException(final String detailMessage) {
        super(detailMessage);
    }

    protected MessageSourceIdNotFoundException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
