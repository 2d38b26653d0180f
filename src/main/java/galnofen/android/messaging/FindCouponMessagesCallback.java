package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link CouponMessage} queries.
 */
public interface FindCouponMessagesCallback extends Callback {
    /**
     * Handles the event resulting from calling {@link CouponMessages#find()}.
     *
     * @param messages The set of {@link CouponMessage}.
     * @param callbackContext The {@link CallbackContext} instance.
     * @param exception {@code null} if this operation succeeded.
     *                           Otherwise, {@link GalnofenException} caused by this operation.
     */
    public void onFindCouponMessages(
            final ArrayList<CouponMessage> messages,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
