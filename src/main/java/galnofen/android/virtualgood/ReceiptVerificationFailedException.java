package galnofen.android.virtualgood;

/**
 * The server could not verify the purchase receipt.
 */
public class ReceiptVerificationFailedException extends VirtualGoodsException {
    /**
     * A sibling of PurchaseFailedException, so catching that type does not catch this one.
     */
    protected ReceiptVerificationFailedException(String detailMessage) {
        super(detailMessage);
    }

    protected ReceiptVerificationFailedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
