package galnofen.android.virtualgood;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * The outcome of a purchase: the good bought, or the exception (with the good when known).
 */
public interface PurchaseVirtualGoodCallback extends Callback {
    /**
     * virtualGood can be null when an exception is set and the good was not known.
     */
    void onPurchaseVirtualGood(VirtualGood virtualGood, CallbackContext callbackContext, GalnofenException exception);
}
