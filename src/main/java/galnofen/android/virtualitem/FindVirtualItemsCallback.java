package galnofen.android.virtualitem;

import java.util.List;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * The result of {@link FindVirtualItemsCommand#execute()}: the items found, or the exception.
 */
public interface FindVirtualItemsCallback extends Callback {
    /**
     * On failure execute() passes a null list and the wrapped exception here.
     */
    void onFindVirtualItems(List<VirtualItem> virtualItems, CallbackContext callbackContext, GalnofenException exception);
}
