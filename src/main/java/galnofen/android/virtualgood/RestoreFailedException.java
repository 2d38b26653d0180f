/*
 * Carries only a message and optional cause to VirtualGoodsException; as protected, its
 * constructors are reachable from this package and subclasses.
 */
package galnofen.android.virtualgood;

/**
 * Restoring purchases failed.
 */
public class RestoreFailedException extends VirtualGoodsException {
    protected RestoreFailedException(String detailMessage) {
        super(detailMessage);
    }

    protected RestoreFailedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
