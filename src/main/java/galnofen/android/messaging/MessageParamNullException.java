package galnofen.android.messaging;

/**
 * Thrown when detected a required parameter set to null.
 */
public class MessageParamNullException extends MessageException {
    /**
     * Protected constructors: only this package or subclasses create these exceptions.
     */
    protected MessageParamNullException(final String detailMessage) {
        super(detailMessage);
    }

    protected MessageParamNullException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
