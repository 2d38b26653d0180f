package galnofen.android.membership;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.Membership;

/**
 * The membership commands about members and the current member. The current member is the one
 * this installation acts as: server calls carry it, and it stays current across restarts.
 */
public class Members {

	/** Creates a member with the identity (not linked to a member yet) and the profile. */
	public static CreateMemberCommand create(Identity identity, MemberProfile profile) {
		// The profile may be null, in which case none is sent.
		return new CreateMemberCommand(GalnofenInternal.getInstance(), identity, profile);
	}

	/** The member the identity is linked to, or (isCreated) a new one with the identity and profile. */
	public static FindOrCreateMemberCommand findOrCreate(Identity identity, MemberProfile profile) {
		// A null profile is replaced by an empty one, so "profile" is always sent.
		return new FindOrCreateMemberCommand(GalnofenInternal.getInstance(), identity, profile);
	}

	/** Finds members by the ids and identities set on the command. */
	public static FindMembersCommand find() {
		// With nothing set, the command sends empty id and identity arrays.
		return new FindMembersCommand(GalnofenInternal.getInstance());
	}

	/** The current member, or null. */
	public static Member getCurrent() {
		return Membership.getCurrentMember();
	}

	public static UnsetCurrentMemberCommand unsetCurrent() {
		return new UnsetCurrentMemberCommand(GalnofenInternal.getInstance());
	}

	/** Links the identity to the current member. */
	public static LinkIdentityCommand linkIdentity(Identity identity) {
		return new LinkIdentityCommand(GalnofenInternal.getInstance(), identity);
	}

	/** Unlinks the identity from the current member. */
	public static UnlinkIdentityCommand unlinkIdentity(Identity identity) {
		return new UnlinkIdentityCommand(GalnofenInternal.getInstance(), identity);
	}

	/** Replaces the current member's profile. */
	public static UpdateMemberProfileCommand updateProfile(MemberProfile profile) {
		return new UpdateMemberProfileCommand(GalnofenInternal.getInstance(), profile);
	}

	/** Ends the current member's friendship with these members. */
	public static RemoveFriendsCommand removeFriends(String[] friendIds) {
		// The ids are passed on as given.
		return new RemoveFriendsCommand(GalnofenInternal.getInstance(), friendIds);
	}
}
