/*
 * Asynchronous executable that returns the envars and waits for them when they are not yet loaded.
 * If the envars are already loaded on the first run, the result is set at once. Otherwise it
 * registers itself on the system callback channel. A load or update callback then stores a Result
 * and calls reRun, and on that later run the stored result is set and the callback is removed.
 */
package galnofen.android.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.services.Envars;

public class GetEnvarsExecutable extends
		GeneralExecutable<GetEnvarsExecutable.Result, GalnofenExecutorContext>
		implements EnvarsLifecycleCallback {

	private Envars envars;

	private Result result;
	/**
	 * Once true, every later run takes the callback path even if the envars are loaded, so a rerun
	 * picks up the stored result.
	 */
	private boolean useCallback = false;

	public GetEnvarsExecutable() {
		super(Result.class, GeneralExecutable.ExecutableType.ASYNC);
		withTimeout(Integer.MAX_VALUE);
	}

	@Override
	public void handleException(GalnofenException exception) {
		setResult(new Result(exception));
	}

	@Override
	public void run(GalnofenExecutorContext executorContext, ResultCollection resultCollection) throws Exception {

		envars = executorContext.getEnvars();

		if (!envars.isEnvarsLoaded() || useCallback) {
			useCallback = true;
			executorContext.getCallbackCenter().addCallbackToSystemChannel(
					GetEnvarsExecutable.this);
			// On the first waiting run result is still null, so nothing is set until a callback
			// fills it.
			if (result != null) {
				setResult(result);
				executorContext.getCallbackCenter()
						.removeCallbackOnSystemChannel(GetEnvarsExecutable.this);
			}
		} else {
			setResult(new Result(envars));
		}
	}

	@Override
	public void cleanUp() {
		super.cleanUp();
		envars = null;
	}

	@Override
	public void onEnvarsUpdate() {
		// Wraps the envars captured in run; both callbacks build the result the same way.
		result = new Result(envars);
		reRun();
	}

	@Override
	public void onEnvarsLoad() {
		result = new Result(envars);
		reRun();
	}

	public class Result extends BasicExecutableResult {
		private final Envars envars;

		public Result(Envars envars) {
			this.envars = envars;
		}

		public Result(GalnofenException e) {
			super(e);
			this.envars = null;
		}

		public Envars getEnvars() {
			return this.envars;
		}
	}
}
