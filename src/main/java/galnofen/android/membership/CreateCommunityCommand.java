/*
 * Builds the createCommunity server call. Validation requires a profile and a current member. The
 * params name the current member as manager and carry the profile JSON and the ids of the given
 * members. The reply's "community" object is turned into a Community and handed to the callback,
 * together with any exception.
 */
package galnofen.android.membership;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONObject;

/**
 * Creates a community managed by the current member, with it and the given members (see Communities.create).
 */
public class CreateCommunityCommand extends MembershipCommand<CreateCommunityCommand, CreateCommunityCallback> {
	private final CommunityProfile communityProfile;
	private final Member[] members;

	CreateCommunityCommand(GalnofenInternal galnofen, CommunityProfile communityProfile, Member[] members) {
		super(galnofen, CreateCommunityCallback.class);
		this.communityProfile = communityProfile;
		// A null members array becomes an empty one, so memberIds(members) always gets an array
		// and no members yields an empty id list.
		this.members = members != null ? members : new Member[0];
	}

	public CommunityProfile getCommunityProfile() {
		return communityProfile;
	}

	/**
	 * The stored array itself is returned, not a copy.
	 */
	public Member[] getMembers() {
		return members;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		// The base checks run first; only then are the profile and a current member id required.
		require(communityProfile != null, "community profile");
		requireCurrentMemberId();
	}

	@Override
	protected String getApiMethod() {
		return "createCommunity";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// The manager id is read again here, when the params are built, so the id sent is that of
		// the current member at that moment.
		return new JSONObject().put("managerId", requireCurrentMemberId()).put("profile", communityProfile.toJson()).put("memberIds", memberIds(members));
	}

	@Override
	protected void deliver(CreateCommunityCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// On failure the result is null, so the callback gets a null community with the exception.
		callback.onCreateCommunity(result == null ? null : community(result.getJSONObject("community")), callbackContext, exception);
	}
}
