/*
 * Adds an executor reference, a timeout and retries to the base executable. An ASYNC executable
 * schedules a timeout on a shared Timer in beforeRun. If that timeout fires before a result is
 * set, handleAsyncTimeout either re-runs the executable through a new ScheduledExecutable or
 * reports a timeout exception. A SYNC executable fails in afterRun if run set no result. cleanUp
 * cancels any pending timeout.
 */
package galnofen.android.impl.executables;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.util.Logger;

public abstract class GeneralExecutable<R extends ExecutableResult, C extends ExecutorContext> extends BasicExecutable<R, C> {

	public static enum ExecutableType {
		ASYNC, SYNC
	}

	private static final Logger LOGGER = new Logger(GeneralExecutable.class);
	/**
	 * java.util.Timer runs every task on one background thread, so all executables share it.
	 */
	private final static Timer timer = new Timer();
	protected Executor<C> executor;
	protected int timeoutMillis = Settings.GeneralExecutableTimeoutMillis;
	/**
	 * decrementAndGet happens before the check. With the default of 3, the first two timeouts
	 * re-run (2 and 1 remain) and the third fails (0).
	 */
	protected AtomicInteger retriesRemaining = new AtomicInteger(3);
	private TimerTask timerTask;
	private final ExecutableType type;

	public GeneralExecutable(Class<R> resultClass) {
		this(resultClass, ExecutableType.SYNC);
	}

	public GeneralExecutable(Class<R> resultClass, ExecutableType type) {
		super(resultClass);
		this.type = type;
	}

	public GeneralExecutable<R, C> withTimeout(int timeoutMillis) {
		this.timeoutMillis = timeoutMillis;
		return this;
	}

	public GeneralExecutable<R, C> withRetries(int retriesRemaining) {
		this.retriesRemaining.set(retriesRemaining);
		return this;
	}

	@Override public void beforeRun(C executorContext, ResultCollection resultCollection) throws Exception {
		super.beforeRun(executorContext, resultCollection);
		if (type == ExecutableType.ASYNC) {
			scheduleTimeout();
		}
	}

	@Override public ScheduledExecutable<R, C> withExecutor(Executor<C> executor) {
		// Only the first executor is kept; later calls still build a wrapper with the executor
		// given.
		if (this.executor == null) {
			this.executor = executor;
		}
		return super.withExecutor(executor);
	}

	@Override public void cleanUp() {
		super.cleanUp();
		executor = null;
		unschduleTimeout();
	}

	@SuppressWarnings("unchecked") @Override
	public void afterRun(C executorContext, ResultCollection resultCollection) throws Exception {
		if (type == ExecutableType.SYNC && getResult() == null) {
			String message = getName() + " empty result.";
			LOGGER.e(message);
			handleException(ExceptionManager.newException(GalnofenException.class, message));
		}
	}

	private void scheduleTimeout() {
		// Cancels any earlier task first, so each run has at most one pending timeout.
		unschduleTimeout();
		// Integer.MAX_VALUE disables the timeout.
		if (timeoutMillis != Integer.MAX_VALUE) {
			timerTask = new Timeout(this);
			timer.schedule(timerTask, timeoutMillis);
		}
	}

	private void unschduleTimeout() {
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	@SuppressWarnings({
		"unchecked", "rawtypes"
	}) public void reRun() {
		// Resumes within the current request context using the stored executor, which cleanUp sets
		// back to null.
		new ScheduledExecutable(this, executor).resume(getRequestContext());
	}

	public void handleAsyncTimeout() {
		if (retriesRemaining.decrementAndGet() > 0) {
			LOGGER.d(getName() + " timeout and retrying.");
			reRun();
		} else {
			String message = getName() + " timeout.";
			LOGGER.e(message);
			handleException(ExceptionManager.newException(GalnofenException.class, message));
		}
	}

	@SuppressWarnings("rawtypes")
	class Timeout extends TimerTask {

		private final GeneralExecutable executable;

		Timeout(GeneralExecutable executable) {
			this.executable = executable;
		}

		@Override public void run() {
			// Checking the result skips a timeout that fires after the executable has already
			// finished.
			if (executable.getResult() == null) {
				executable.handleAsyncTimeout();
			}
		}
	}
}
