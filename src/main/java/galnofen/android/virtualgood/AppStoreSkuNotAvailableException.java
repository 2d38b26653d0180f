package galnofen.android.virtualgood;

/**
 * The app store has no SKU for the virtual good.
 */
public class AppStoreSkuNotAvailableException extends VirtualGoodsException {
    protected AppStoreSkuNotAvailableException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * The throwable is kept as the cause, so its stack trace stays attached.
     */
    protected AppStoreSkuNotAvailableException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
