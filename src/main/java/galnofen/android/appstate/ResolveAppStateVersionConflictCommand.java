/*
 * Resolves one VersionConflict: execute checks the strategy, checks that Galnofen is ready and
 * authorized, marks the command spent, and asks AppStateModule to settle the conflict's keyspace
 * with that strategy. Failures on that path are logged and reported to the inferred callback
 * rather than thrown.
 */
package galnofen.android.appstate;

import galnofen.android.GalnofenException;
import galnofen.android.IllegalCommandStateException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.AppStateModule;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;

/**
 * Ends a version conflict with the copy the strategy picks: afterwards the device and the backend
 * hold the same values. Obtain it from {@link VersionConflict#resolve(VersionConflict.ResolutionStrategy)}.
 */
public class ResolveAppStateVersionConflictCommand extends
		Command<ResolveAppStateVersionConflictCommand, ResolveAppStateVersionConflictCallback, Void> {
	private static final Logger LOGGER = new Logger(ResolveAppStateVersionConflictCommand.class);

	private final VersionConflict conflict;
	private final VersionConflict.ResolutionStrategy strategy;

	ResolveAppStateVersionConflictCommand(GalnofenInternal galnofen, VersionConflict conflict,
			VersionConflict.ResolutionStrategy strategy) {
		super(galnofen, ResolveAppStateVersionConflictCallback.class);
		this.conflict = conflict;
		this.strategy = strategy;
	}

	public String getKeyspace() {
		// A null conflict is not rejected by validate; it yields a null keyspace, which the module
		// call or the failure report then receives.
		return conflict == null ? null : conflict.getKeyspace();
	}

	public VersionConflict getConflict() {
		return conflict;
	}

	public VersionConflict.ResolutionStrategy getStrategy() {
		return strategy;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		// Only the strategy is checked here, since the keyspace is taken from the conflict rather
		// than passed in.
		if (strategy == null) {
			throw ExceptionManager.newException(IllegalCommandStateException.class, "Argument 'strategy' cannot be null");
		}
	}

	@Override
	public Void execute() {
		try {
			validate();
			GalnofenUtil.assertGalnofenReadyAndAuthorized();
			// Set before the module call, so the command cannot run twice even when that call
			// fails.
			executed();
			AppStateModule.getModule().resolve(getKeyspace(), strategy, getInferredCallback(), callbackContext);
		} catch (Exception e) {
			LOGGER.w(e);
			// The failure report carries the same keyspace and strategy a success would, so the
			// listener can tell which conflict failed.
			getInferredCallback().onResolveAppStateVersionConflict(getKeyspace(), strategy, callbackContext,
					ExceptionManager.wrapException(GalnofenException.class, e));
		}
		return null;
	}
}
