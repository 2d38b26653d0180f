/*
 * Binds the generic Acknowledgment to FriendRequestMessage, so the acknowledgment's original
 * message is typed as a friend request; the base class handles all the parsing.
 */
package galnofen.android.messaging;

import org.json.JSONObject;

/**
 * A {@link Acknowledgment} for {@link FriendRequestMessage}.
 */
public class FriendRequestAcknowledgment extends Acknowledgment<FriendRequestMessage> {

    public FriendRequestAcknowledgment(final JSONObject body, final FriendRequestMessage originalMessage) throws Exception {
        super(body, originalMessage);
    }
}
