/*
 * Marks a TinyId failure as a duplicate by its type alone; both protected constructors pass
 * message and cause to TinyIdException unchanged.
 */
package galnofen.android.tinyid;

/**
 * TinyId created for current service already exists.
 */
public class DuplicateTinyIdException extends TinyIdException {
    protected DuplicateTinyIdException(String detailMessage) {
        super(detailMessage);
    }

    protected DuplicateTinyIdException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
