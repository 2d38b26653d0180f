package galnofen.android.tinyid;

/**
 * The provided TinyId is not associated with any of the user.
 */
public class UnknownTinyIdException extends TinyIdException {
    /**
     * Protected constructors; callers only receive this exception through the find callback.
     */
    protected UnknownTinyIdException(String detailMessage) {
        super(detailMessage);
    }

    protected UnknownTinyIdException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
