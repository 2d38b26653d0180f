package galnofen.android.messaging;

/**
 * Thrown when targetType in the body of {@link Message} is set to null.
 */
public class MessageTargetTypeNotFoundException extends MessageException {
    /**
     * Protected constructors: only this package or subclasses create these exceptions.
     */
    protected MessageTargetTypeNotFoundException(final String detailMessage) {
        super(detailMessage);
    }

    protected MessageTargetTypeNotFoundException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
