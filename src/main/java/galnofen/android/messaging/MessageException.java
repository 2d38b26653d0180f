package galnofen.android.messaging;

import galnofen.android.GalnofenException;

/**
 * Base of the messaging exceptions: a message or acknowledgment that cannot be built, sent or found.
 */
public class MessageException extends GalnofenException {

    /**
     * Protected: it is built within this package or by subclasses, and callers catch it rather
     * than create it.
     */
    protected MessageException(final String detailMessage) {
        super(detailMessage);
    }

    protected MessageException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }
}
