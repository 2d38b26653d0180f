package galnofen.android.messaging;

/**
 * Thrown when a message's JSON lacks a required field (id, type, source or target).
 */
public class InvalidMessageException extends MessageException {

    /**
     * Protected: it is built within this package or by subclasses, and callers catch it as a
     * MessageException.
     */
    protected InvalidMessageException(final String detailMessage) {
        super(detailMessage);
    }

    protected InvalidMessageException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
