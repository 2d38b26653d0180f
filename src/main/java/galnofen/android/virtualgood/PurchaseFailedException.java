/*
 * Adds no fields or behaviour to VirtualGoodsException; its protected constructors pass the
 * message, with or without a cause, straight up.
 */
package galnofen.android.virtualgood;

/**
 * The purchase failed.
 */
public class PurchaseFailedException extends VirtualGoodsException {
    protected PurchaseFailedException(String detailMessage) {
        super(detailMessage);
    }

    protected PurchaseFailedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
