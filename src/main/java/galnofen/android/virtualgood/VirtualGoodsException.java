package galnofen.android.virtualgood;

import galnofen.android.GalnofenException;

/**
 * Base of the exceptions of virtual goods and their purchases.
 */
public class VirtualGoodsException extends GalnofenException {
    /**
     * Catching this covers every virtual good exception here, but not VirtualItemException.
     */
    protected VirtualGoodsException(String detailMessage) {
        super(detailMessage);
    }

    protected VirtualGoodsException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
