/*
 * Runs one restore of a keyspace: execute validates the keyspace, checks that Galnofen is ready
 * and authorized, marks the command spent and lets AppStateModule fetch the backend's copy and
 * report to the inferred callback. Exceptions on that path are logged and go to that callback
 * rather than the caller.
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
 * Loads the backend's copy of the keyspace, or reports a {@link VersionConflict} when it differs
 * from the device's values. Obtain it from {@link AppState#restore()}.
 */
public class RestoreAppStateCommand extends Command<RestoreAppStateCommand, RestoreAppStateCallback, Void> {
	private static final Logger LOGGER = new Logger(RestoreAppStateCommand.class);

	private final String keyspace;

	RestoreAppStateCommand(GalnofenInternal galnofen, String keyspace) {
		super(galnofen, RestoreAppStateCallback.class);
		this.keyspace = keyspace;
	}

	public String getKeyspace() {
		return keyspace;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		if (keyspace == null || keyspace.isEmpty()) {
			throw ExceptionManager.newException(IllegalCommandStateException.class, "Argument 'keyspace' cannot be null or empty");
		}
	}

	@Override
	public Void execute() {
		try {
			validate();
			GalnofenUtil.assertGalnofenReadyAndAuthorized();
			executed();
			AppStateModule.getModule().restore(keyspace, getInferredCallback(), callbackContext);
		} catch (Exception e) {
			LOGGER.w(e);
			// A failure carries a null conflict, so a listener must check e first: a null conflict
			// here does not mean the backend's copy was loaded.
			getInferredCallback().onRestoreAppState(keyspace, null, callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
		}
		return null;
	}
}
