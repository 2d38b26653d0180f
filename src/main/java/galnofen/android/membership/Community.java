package galnofen.android.membership;

import java.util.Date;

import galnofen.android.impl.GalnofenInternal;

/**
 * A group of members with a manager, known to the server by its community id. Communities are equal
 * when their ids are.
 */
public class Community {

	/**
	 * The only field equals and hashCode use.
	 */
	private final String communityId;
	private final Date creationDate;
	private final CommunityProfile profile;
	private final String managerId;

	/** Communities come from the server (see membership.impl.CommunitySerializer). */
	public Community(String communityId, Date creationDate, CommunityProfile profile, String managerId) {
		this.communityId = communityId;
		this.creationDate = creationDate;
		this.profile = profile;
		this.managerId = managerId;
	}

	public String getCommunityId() {
		return communityId;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public CommunityProfile getProfile() {
		return profile;
	}

	/** The member id of the community's manager. */
	public String getManagerId() {
		return managerId;
	}

	/** Hands the community to another of its members (its manager only). */
	public ChangeCommunityManagerCommand changeManager(Member manager) {
		// Like the other command methods, each call makes a new command for this community on the
		// current GalnofenInternal instance.
		return new ChangeCommunityManagerCommand(GalnofenInternal.getInstance(), this, manager);
	}

	public AddCommunityMembersCommand addMembers(Member[] members) {
		return new AddCommunityMembersCommand(GalnofenInternal.getInstance(), this, members);
	}

	public RemoveCommunityMembersCommand removeMembers(Member[] members) {
		return new RemoveCommunityMembersCommand(GalnofenInternal.getInstance(), this, members);
	}

	public FindCommunityMembersCommand findMembers() {
		return new FindCommunityMembersCommand(GalnofenInternal.getInstance(), this);
	}

	public RemoveCommunityCommand remove() {
		return new RemoveCommunityCommand(GalnofenInternal.getInstance(), this);
	}

	/** The current member leaves the community. */
	public LeaveCommunityCommand leave() {
		return new LeaveCommunityCommand(GalnofenInternal.getInstance(), this);
	}

	public UpdateCommunityProfileCommand updateProfile(CommunityProfile profile) {
		return new UpdateCommunityProfileCommand(GalnofenInternal.getInstance(), this, profile);
	}

	@Override
	public boolean equals(Object o) {
		// String.valueOf makes a null id compare as "null", so two communities without ids are
		// equal.
		return o instanceof Community && String.valueOf(communityId).equals(String.valueOf(((Community) o).communityId));
	}

	@Override
	public int hashCode() {
		// Matches equals: both use String.valueOf(communityId), which is "null" when there is no
		// id.
		return String.valueOf(communityId).hashCode();
	}

	@Override
	public String toString() {
		// e.g. "Community abc"; "Community null" when there is no id.
		return "Community " + communityId;
	}
}
