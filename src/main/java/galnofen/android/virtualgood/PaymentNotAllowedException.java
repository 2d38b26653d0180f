package galnofen.android.virtualgood;

/**
 * The payment is not allowed (e.g. no transaction id from the server).
 */
public class PaymentNotAllowedException extends VirtualGoodsException {
    /**
     * Catchable as VirtualGoodsException or GalnofenException, since it extends both in turn.
     */
    protected PaymentNotAllowedException(String detailMessage) {
        super(detailMessage);
    }

    protected PaymentNotAllowedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
