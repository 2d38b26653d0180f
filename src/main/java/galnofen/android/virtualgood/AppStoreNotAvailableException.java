package galnofen.android.virtualgood;

/**
 * The app store (or its billing plugin) is not available.
 */
public class AppStoreNotAvailableException extends VirtualGoodsException {
    /**
     * Protected, so only this package or a subclass can create it; apps catch it.
     */
    protected AppStoreNotAvailableException(String detailMessage) {
        super(detailMessage);
    }

    protected AppStoreNotAvailableException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
