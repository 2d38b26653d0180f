package galnofen.android.messaging;

/**
 * Thrown when targetId in the body of {@link Message} is set to null.
 */
public class MessageTargetIdNotFoundException extends MessageException {
    /**
     * Protected constructors: only this package or subclasses create these exceptions.
     */
    protected MessageTargetIdNotFoundException(final String detailMessage) {
        super(detailMessage);
    }

    protected MessageTargetIdNotFoundException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
