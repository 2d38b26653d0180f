package galnofen.android.messaging;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.Member;
import galnofen.android.membership.impl.Membership;
import galnofen.android.messaging.impl.BaseSendMessageCommand;

import org.json.JSONException;

/**
 * Sends a {@link FriendRequestMessage} from the current member; the outcome reaches the global
 * {@link SendFriendRequestMessageCallback}s.
 */
public class SendFriendRequestCommand extends BaseSendMessageCommand<SendFriendRequestCommand, FriendRequestMessage> {

    protected SendFriendRequestCommand(final GalnofenInternal galnofen, final SendableAddress targetAddress) {
        super(galnofen, targetAddress);
    }

    @Override
    protected String getMessageType() {
        // Type tag for the wire; its acknowledgment uses "a:f".
        return "f";
    }

    /** Throws as a message does, and when there is no current member to ask. */
    @Override
    public void validate() throws GalnofenException {
        // This check runs before the base validation, so a missing member is reported first.
        if (Membership.getCurrentMember() == null) {
            throw ExceptionManager.newException(MessageSourceIdNotFoundException.class, "A friend request needs a current member");
        }
        super.validate();
    }

    /** The body names the member who asks. */
    @Override
    protected void build() {
        Member member = Membership.getCurrentMember();
        try {
            // If the member is gone by build time, org.json's put with a null value drops
            // "memberId" instead of storing null.
            getBody().put("memberId", member == null ? null : member.getMemberId());
        } catch (JSONException e) {
            LOGGER.e(e);
        }
    }
}
