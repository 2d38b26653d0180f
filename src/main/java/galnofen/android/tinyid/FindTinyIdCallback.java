package galnofen.android.tinyid;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Invoked upon completion of find TinyId request.
 */
public interface FindTinyIdCallback extends Callback {
    /**
     * Invoked upon completion of find request.
     * @param tinyId requested TinyId.
     * @param context callback context.
     * @param e error during finding user, or null if no error occurred.
     */
    void onFindTinyId(String tinyId, CallbackContext context, GalnofenException e);
}
