/*
 * Holds no data beyond VirtualGoodsException; each protected constructor passes its message, and
 * optionally its cause, to the parent unchanged.
 */
package galnofen.android.virtualgood;

/**
 * The virtual good is not known.
 */
public class VirtualGoodNotFoundException extends VirtualGoodsException {
    protected VirtualGoodNotFoundException(String detailMessage) {
        super(detailMessage);
    }

    protected VirtualGoodNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
