/*
 * Common GalnofenException parent for TinyId errors; its protected constructors only forward the
 * message and optional cause upward.
 */
package galnofen.android.tinyid;

import galnofen.android.GalnofenException;

public class TinyIdException extends GalnofenException {
    protected TinyIdException(String detailMessage) {
        super(detailMessage);
    }

    protected TinyIdException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
