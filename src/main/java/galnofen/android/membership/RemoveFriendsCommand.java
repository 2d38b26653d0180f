/*
 * Sends removeFriends with the current member's id and the given friend ids through the
 * MembershipCommand base; the callback learns only whether it failed. The current member is looked
 * up in validate() and again when the params are built. If it is cleared in between, building the
 * params throws and that failure reaches the callback.
 */
package galnofen.android.membership;

import java.util.Arrays;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ends the current member's friendship with the given members (see Members.removeFriends).
 */
public class RemoveFriendsCommand extends MembershipCommand<RemoveFriendsCommand, RemoveFriendsCallback> {
	private final String[] friendIds;

	RemoveFriendsCommand(GalnofenInternal galnofen, String[] friendIds) {
		super(galnofen, RemoveFriendsCallback.class);
		this.friendIds = friendIds;
	}

	public String[] getFriendIds() {
		return friendIds;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		// The ids go to the server exactly as given; duplicates or blank entries are not filtered
		// here.
		require(friendIds != null && friendIds.length > 0, "friend ids");
		requireCurrentMemberId();
	}

	@Override
	protected String getApiMethod() {
		return "removeFriends";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		return new JSONObject().put("memberId", requireCurrentMemberId()).put("friendIds", new JSONArray(Arrays.asList(friendIds)));
	}

	@Override
	protected void deliver(RemoveFriendsCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		callback.onRemoveFriends(callbackContext, exception);
	}
}
