/*
 * Shared base for executors: it holds the required executor context and runs one scheduled
 * executable through a fixed lifecycle, while subclasses only choose the thread. executeInternally
 * registers the executable's metric with the request context and injects both contexts. It then
 * calls beforeRun, then run (skipped when a result already exists), then afterRun. Errors in
 * beforeRun are only logged. Exceptions from run become the executable's own result, and anything
 * else is caught and logged, so the calling thread never sees a throw.
 */
package galnofen.android.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.ExecutableResult;
import galnofen.android.impl.executables.Executor;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.impl.executables.Metric;
import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.ScheduledExecutable;
import galnofen.android.impl.executables.meta.FlowExecutable;
import galnofen.android.impl.util.Logger;

public abstract class BasicExecutor<C extends ExecutorContext> implements Executor<C> {

  private final Logger LOGGER = new Logger (BasicExecutor.class);

  protected C executorContext;

  public BasicExecutor(final C executionContext) throws GalnofenException {
    // A null context is rejected here so that executeInternally can hand it to executables without
    // checking.
    if (executionContext == null) { throw ExceptionManager.newException (GalnofenException.class, "Execution Context is null"); }
    executorContext = executionContext;

  }

  @Override public C getExecutorContext() {
    return executorContext;
  }

  protected <R extends ExecutableResult> void executeInternally(
      final ScheduledExecutable<R, C> scheduledExecutable, final RequestContext requestContext) {
    try {
      if (scheduledExecutable != null) {
        final Executable<R, C> executable = scheduledExecutable.getExecutable ();
        final Metric metric = executable.getMetrics ();
        // The metric is registered before anything runs, so the request context tracks it even
        // when run is skipped or fails.
        requestContext.registerMetric (metric);
        executable.setRequestContext (requestContext);
        executable.setExecutorContext (executorContext);

        final ResultCollection resultCollection = requestContext.getResultCollection ();

        try {
          try {
            executable.beforeRun (executorContext, resultCollection);
          }
          catch (final Throwable e) {
            // A failing beforeRun does not stop the run step.
            LOGGER.d ("Fail executing beforeRun " + executable.getName (), e);
          }
          // An executable that already holds a result, for example one set in beforeRun, is
          // neither run again nor has its metric started.
          if (executable.getResult () == null) {
            if (! (executable instanceof FlowExecutable)) {
              LOGGER.v ("Executing (" + executable.getName () + ")");
            }
            metric.run ();
            executable.run (executorContext, resultCollection);
          }
        }
        catch (final Exception e) {
          LOGGER.e ("Fail executing " + scheduledExecutable.getExecutable ().getName (), e);
          // Exceptions from run become a GalnofenException, which the executable turns into its own
          // result.
          scheduledExecutable.getExecutable ().handleException (ExceptionManager.newException (GalnofenException.class, e));
        }
        finally {
          // afterRun follows whether run finished, was skipped or threw.
          executable.afterRun (executorContext, resultCollection);
        }
      }
      else {
        LOGGER.e ("executable is null");
      }
    }
    catch (final Throwable e) {
      LOGGER.e ("Error executing.", e);
    }

  }

}
