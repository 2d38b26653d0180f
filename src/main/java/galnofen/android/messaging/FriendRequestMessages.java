package galnofen.android.messaging;

import galnofen.android.impl.GalnofenInternal;

/**
 * Provides the commands for {@link FriendRequestMessage}.
 */
public class FriendRequestMessages {

    /**
     * Each call builds a fresh command bound to the shared GalnofenInternal instance.
     */
    public static FindFriendRequestMessagesCommand find() {
        return new FindFriendRequestMessagesCommand(GalnofenInternal.getInstance());
    }

    /**
     * Asks the member at an address, from the current member, to be friends.
     */
    public static SendFriendRequestCommand send(final SendableAddress targetAddress) {
        // The target must be a SendableAddress, so not every address type can receive a request.
        return new SendFriendRequestCommand(GalnofenInternal.getInstance(), targetAddress);
    }
}
