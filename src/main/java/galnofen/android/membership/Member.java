package galnofen.android.membership;

import galnofen.android.impl.GalnofenInternal;

/**
 * A member of the app's community service, known to the server by its member id. Members are equal
 * when their ids are.
 */
public class Member {

	private final String memberId;
	private MemberProfile profile;

	/** Members come from the server (see membership.impl.MemberFactory). */
	public Member(String memberId, MemberProfile profile) {
		this.memberId = memberId;
		this.profile = profile;
	}

	public String getMemberId() {
		return memberId;
	}

	public MemberProfile getProfile() {
		return profile;
	}

	/** The profile the server now keeps (see UpdateMemberProfileCommand). */
	void setProfile(MemberProfile profile) {
		this.profile = profile;
	}

	/** Makes this member the current member. */
	public SetCurrentMemberCommand asCurrent() {
		return new SetCurrentMemberCommand(GalnofenInternal.getInstance(), this);
	}

	public boolean isCurrent() {
		// False when there is no current member, since equals rejects null.
		return equals(Members.getCurrent());
	}

	public FindFriendsCommand findFriends() {
		return new FindFriendsCommand(GalnofenInternal.getInstance(), this);
	}

	public FindMemberCommunitiesCommand findCommunities() {
		return new FindMemberCommunitiesCommand(GalnofenInternal.getInstance(), this);
	}

	/** The apps whose installations have had this member as current member. */
	public FindInstalledAppsCommand findInstalledApps() {
		return new FindInstalledAppsCommand(GalnofenInternal.getInstance(), this);
	}

	@Override
	public boolean equals(Object o) {
		// Only the id counts; profiles are ignored, and two null ids match because String.valueOf
		// gives "null".
		return o instanceof Member && String.valueOf(memberId).equals(String.valueOf(((Member) o).memberId));
	}

	@Override
	public int hashCode() {
		// Uses the same id string as equals, so equal members hash alike.
		return String.valueOf(memberId).hashCode();
	}

	@Override
	public String toString() {
		return "Member " + memberId;
	}
}
