package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;

/**
 * Provides the query for {@link CommunityActivityMessage}s, which only the backend sends.
 */
public class CommunityActivityMessages {

    public static FindCommunityActivityMessagesCommand find() {
        // A new command per call; this type has no send command.
        return new FindCommunityActivityMessagesCommand(GalnofenInternal.getInstance());
    }
}
