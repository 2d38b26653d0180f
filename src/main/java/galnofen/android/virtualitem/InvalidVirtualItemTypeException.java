package galnofen.android.virtualitem;

/**
 * The virtual item's type is not a valid one.
 */
public class InvalidVirtualItemTypeException extends VirtualItemException {
    /**
     * Catchable as VirtualItemException, not as any VirtualGoodsException.
     */
    protected InvalidVirtualItemTypeException(String detailMessage) {
        super(detailMessage);
    }

    protected InvalidVirtualItemTypeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
