package galnofen.android.tinyid;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Invoked upon completion of create TinyId request.
 */
public interface CreateTinyIdCallback extends Callback {
    /**
     * Invoked upon completion of create request.
     * @param tinyId requested TinyId.
     * @param context callback context.
     * @param e error during the creation, or null if no error occurred.
     */
     void onCreateTinyId(String tinyId, CallbackContext context, GalnofenException e);
}
