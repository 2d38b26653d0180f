/*
 * Nothing beyond a VirtualGoodsException subtype: the two protected constructors hand the message,
 * and a cause when given, to the parent.
 */
package galnofen.android.virtualgood;

/**
 * The store does not support restoring purchases.
 */
public class RestoreNotSupportedException extends VirtualGoodsException {
    protected RestoreNotSupportedException(String detailMessage) {
        super(detailMessage);
    }

    protected RestoreNotSupportedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
