/*
 * Receives the outcome of an unsubscribe as the caller's callback context plus the exception set
 * when the request failed.
 */
package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link Channel#unsubscribe()}.
 */
public interface UnsubscribeChannelCallback extends Callback {
    public void onUnsubscribeChannel(final CallbackContext callbackContext, final GalnofenException exception);
}
