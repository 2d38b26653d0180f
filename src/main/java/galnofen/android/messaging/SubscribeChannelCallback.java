/*
 * Receives the outcome of a channel subscription. SubscribeChannelCommand passes it a wrapped
 * exception when validation, the readiness check or the hand-off to the manager throws.
 */
package galnofen.android.messaging;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link Channel#subscribe()}.
 */
public interface SubscribeChannelCallback extends Callback {
    public void onSubscribeChannel(final CallbackContext callbackContext, final GalnofenException exception);
}
