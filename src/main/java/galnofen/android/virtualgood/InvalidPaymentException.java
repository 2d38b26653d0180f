package galnofen.android.virtualgood;

/**
 * The payment is invalid, or its kind is not supported by the store.
 */
public class InvalidPaymentException extends VirtualGoodsException {
    /**
     * Apps can catch this type, but only this package or a subclass creates it.
     */
    protected InvalidPaymentException(String detailMessage) {
        super(detailMessage);
    }

    protected InvalidPaymentException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
