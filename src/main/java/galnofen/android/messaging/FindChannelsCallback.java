/*
 * Receives a channel query's outcome in a single call; FindChannelsCommand calls it with null
 * channels and a wrapped exception when a step before the manager call fails.
 */
package galnofen.android.messaging;

import java.util.ArrayList;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;

/**
 * Callback interface for {@link Channels#find()}.
 */
public interface FindChannelsCallback extends Callback {
    public void onFindChannels(
            final ArrayList<Channel> channels,
            final CallbackContext callbackContext,
            final GalnofenException exception);
}
