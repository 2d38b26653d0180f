package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;

/**
 * Provides the commands for {@link Channel}s.
 */
public class Channels {

    /** Finds the backend's channels. */
    public static FindChannelsCommand find() {
        // A new command per call, built on the GalnofenInternal singleton.
        return new FindChannelsCommand(GalnofenInternal.getInstance());
    }
}
