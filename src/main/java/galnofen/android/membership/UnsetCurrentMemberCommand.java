/*
 * Clears the current member by calling the membership plugin's changeCurrentMember with a null
 * member, passing the callback settings along. It takes no arguments and sends no server call of
 * its own.
 */
package galnofen.android.membership;

import galnofen.android.GalnofenException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;
import galnofen.android.membership.impl.Membership;

/**
 * Leaves the SDK without a current member (see Members.unsetCurrent); the server is told. The outcome reaches the ChangeCurrentMemberCallback.
 */
public class UnsetCurrentMemberCommand extends Command<UnsetCurrentMemberCommand, ChangeCurrentMemberCallback, Void> {
	private static final Logger LOGGER = new Logger(UnsetCurrentMemberCommand.class);

	UnsetCurrentMemberCommand(GalnofenInternal galnofen) {
		super(galnofen, ChangeCurrentMemberCallback.class);
	}

	@Override
	public Void execute() {
		try {
			validate();
			GalnofenUtil.assertGalnofenReadyAndAuthorized();
			executed();
			Membership.getPlugin().changeCurrentMember(null, callback, callbackContext, invokeAllCallbacks);
		} catch (Exception e) {
			LOGGER.w(e);
			// Failures before or during the plugin call, such as an SDK that is not ready, reach
			// the callback with a null member and the wrapped exception; execute() returns null
			// either way.
			getInferredCallback().onChangeCurrentMember(null, callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
		}
		return null;
	}
}
