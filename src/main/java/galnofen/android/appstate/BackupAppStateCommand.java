/*
 * Runs one backup of a keyspace: execute validates the keyspace, checks that Galnofen is ready and
 * authorized, marks the command spent, then hands the keyspace, the inferred callback and the
 * context to AppStateModule. Any exception on that path is logged and reported to the inferred
 * callback instead of being thrown to the caller.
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
 * Backs the keyspace's values up on the backend, with this device's name. Obtain it from
 * {@link AppState#backup()}.
 */
public class BackupAppStateCommand extends Command<BackupAppStateCommand, BackupAppStateCallback, Void> {
	private static final Logger LOGGER = new Logger(BackupAppStateCommand.class);

	private final String keyspace;

	BackupAppStateCommand(GalnofenInternal galnofen, String keyspace) {
		super(galnofen, BackupAppStateCallback.class);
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
			// Marked before the module call, so a second execute fails validation even when this
			// first module call throws.
			executed();
			AppStateModule.getModule().backup(keyspace, getInferredCallback(), callbackContext);
		} catch (Exception e) {
			LOGGER.w(e);
			getInferredCallback().onBackupAppState(keyspace, callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
		}
		return null;
	}
}
