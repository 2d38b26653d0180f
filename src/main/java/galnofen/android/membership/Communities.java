package galnofen.android.membership;

import galnofen.android.impl.GalnofenInternal;

/**
 * The membership commands that make or find communities.
 */
public class Communities {

	/** Creates a community managed by the current member, with it and these members. */
	public static CreateCommunityCommand create(CommunityProfile profile, Member[] members) {
		// Each call makes a new command on GalnofenInternal's current instance.
		return new CreateCommunityCommand(GalnofenInternal.getInstance(), profile, members);
	}

	public static FindCommunitiesCommand find(String[] communityIds) {
		return new FindCommunitiesCommand(GalnofenInternal.getInstance(), communityIds);
	}
}
