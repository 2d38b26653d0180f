package galnofen.android.virtualgood;

/**
 * Exception thrown when payment service like Google Play is not setup properly on client device.
 */
public class PaymentServiceNotFoundException extends VirtualGoodsException {
    /**
     * Protected constructors; callers only receive this exception and never create it.
     */
    protected PaymentServiceNotFoundException(String detailMessage) {
        super(detailMessage);
    }

    protected PaymentServiceNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
