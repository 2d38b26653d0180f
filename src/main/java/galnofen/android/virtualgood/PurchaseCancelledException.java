/*
 * A VirtualGoodsException subtype with no state of its own; both protected constructors just
 * forward the message and optional cause.
 */
package galnofen.android.virtualgood;

/**
 * The user cancelled the purchase.
 */
public class PurchaseCancelledException extends VirtualGoodsException {
    protected PurchaseCancelledException(String detailMessage) {
        super(detailMessage);
    }

    protected PurchaseCancelledException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
