package galnofen.android.membership;

/**
 * A member of the app's community service, known to the server by its member id. Members are equal
 * when their ids are.
 */
public class Member {

	private final String memberId;
	private final MemberProfile profile;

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

	@Override
	public boolean equals(Object o) {
		return o instanceof Member && String.valueOf(memberId).equals(String.valueOf(((Member) o).memberId));
	}

	@Override
	public int hashCode() {
		return String.valueOf(memberId).hashCode();
	}

	@Override
	public String toString() {
		return "Member " + memberId;
	}
}
