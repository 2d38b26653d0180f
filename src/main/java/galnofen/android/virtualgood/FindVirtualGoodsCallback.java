package galnofen.android.virtualgood;

import java.util.List;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * The result of {@link FindVirtualGoodsCommand#execute()}: the goods found, or the exception.
 */
public interface FindVirtualGoodsCallback extends Callback {
    /**
     * Read exception first; per the contract above, the list only matters when it is null.
     */
    void onFindVirtualGoods(List<VirtualGood> virtualGoods, CallbackContext callbackContext, GalnofenException exception);
}
