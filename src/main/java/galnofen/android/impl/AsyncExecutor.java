/*
 * Runs scheduled executables off the caller's thread. execute wraps each one in a Runnable and
 * submits it to the supplied ExecutorService, where BasicExecutor.executeInternally does the work.
 * The call returns at once, and ordering and parallelism depend on the pool passed in.
 */
package galnofen.android.impl;

import java.util.concurrent.ExecutorService;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.ExecutableResult;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ScheduledExecutable;
import galnofen.android.impl.util.Logger;

public class AsyncExecutor<C extends ExecutorContext> extends BasicExecutor<C> {

  private static final Logger LOGGER = new Logger (AsyncExecutor.class);

  public final ExecutorService executorService;

  public AsyncExecutor(final C executionContext, final ExecutorService executorService)
      throws GalnofenException {
    super (executionContext);
    this.executorService = executorService;

  }

  @Override public <R extends ExecutableResult> void
      execute(final ScheduledExecutable<R, C> scheduledExecutable, final RequestContext requestContext) {
    final Runnable runnable = new Runnable () {

      @Override public void run() {
        executeInternally (scheduledExecutable, requestContext);
      }

    };

    // The Future from submit is not kept, so failures are visible only through the logging inside
    // executeInternally.
    executorService.submit (runnable);
  }
}
