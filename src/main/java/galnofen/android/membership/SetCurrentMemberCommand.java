/*
 * Unlike the single-call membership commands, this sends no server call itself. It passes the
 * member and the callback settings straight to the membership plugin's changeCurrentMember.
 * validate() and the readiness check run first, so executed() is reached only when both pass.
 */
package galnofen.android.membership;

import galnofen.android.GalnofenException;
import galnofen.android.IllegalCommandStateException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;
import galnofen.android.membership.impl.Membership;

/**
 * Makes a member the current member (see Member.asCurrent): persisted, announced to the server, its communities synced. The outcome reaches the ChangeCurrentMemberCallback.
 */
public class SetCurrentMemberCommand extends Command<SetCurrentMemberCommand, ChangeCurrentMemberCallback, Void> {
	private static final Logger LOGGER = new Logger(SetCurrentMemberCommand.class);

	private final Member member;

	SetCurrentMemberCommand(GalnofenInternal galnofen, Member member) {
		super(galnofen, ChangeCurrentMemberCallback.class);
		this.member = member;
	}

	public Member getMember() {
		return member;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		if (member == null) {
			throw ExceptionManager.newException(IllegalCommandStateException.class, "Missing member");
		}
	}

	@Override
	public Void execute() {
		try {
			validate();
			GalnofenUtil.assertGalnofenReadyAndAuthorized();
			executed();
			Membership.getPlugin().changeCurrentMember(member, callback, callbackContext, invokeAllCallbacks);
		} catch (Exception e) {
			LOGGER.w(e);
			// Any failure lands here and reaches the callback as a GalnofenException with a null
			// member: a missing member, an SDK that is not ready, or an exception thrown by the
			// plugin call. execute() returns null either way.
			getInferredCallback().onChangeCurrentMember(null, callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
		}
		return null;
	}
}
