/*
 * A plain VirtualGoodsException subtype whose protected constructors forward the detail message
 * and, in the second form, the causing throwable.
 */
package galnofen.android.virtualgood;

/**
 * The virtual good is already owned.
 */
public class VirtualGoodAlreadyOwnedException extends VirtualGoodsException {
    protected VirtualGoodAlreadyOwnedException(String detailMessage) {
        super(detailMessage);
    }

    protected VirtualGoodAlreadyOwnedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
