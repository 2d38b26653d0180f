package galnofen.android.virtualgood;

import java.util.List;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * The outcome of a restore: the goods the app store says are owned, or the exception.
 */
public interface RestoreVirtualGoodsCallback extends Callback {
    /**
     * Read exception first; the list is the app store's report of owned goods, per the contract
     * above.
     */
    void onRestoreVirtualGoods(List<VirtualGood> virtualGoods, CallbackContext callbackContext, GalnofenException exception);
}
