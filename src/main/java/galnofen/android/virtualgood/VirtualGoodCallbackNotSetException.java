package galnofen.android.virtualgood;

/**
 * A purchase or subscription status callback is not set.
 */
public class VirtualGoodCallbackNotSetException extends VirtualGoodsException {
    /**
     * Protected: created by this package or a subclass; apps receive and catch it.
     */
    protected VirtualGoodCallbackNotSetException(String detailMessage) {
        super(detailMessage);
    }

    protected VirtualGoodCallbackNotSetException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
