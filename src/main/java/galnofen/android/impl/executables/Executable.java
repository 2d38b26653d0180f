/*
 * Contract for a unit of work that runs through beforeRun, run and afterRun against an executor
 * context and a shared ResultCollection. It produces a result that is delivered to the registered
 * listeners, and it also carries a name, a metric and a request context.
 */
package galnofen.android.impl.executables;

import java.util.Collection;

import galnofen.android.GalnofenException;

@SuppressWarnings({
	"unchecked", "rawtypes"
}) public interface Executable<R extends ExecutableResult, C extends ExecutorContext> {

	public void setRequestContext(RequestContext requestContext);

	public void setExecutorContext(C executorContext);

	public RequestContext getRequestContext();

	public void beforeRun(C executorContext, ResultCollection resultCollection) throws Exception;

	public void run(C executorContext, ResultCollection resultCollection) throws Exception;

	public void afterRun(C executorContext, ResultCollection resultCollection) throws Exception;

	public void addResultListener(ResultListener<R> resultListener);

	public void addResultListeners(Collection<ResultListener<R>> resultListeners);

	// Completes the executable by delivering the result.
	public void setResult(R result);

	public R getResult();

	public Metric getMetrics();

	public void handleException(GalnofenException exception);

	public void cleanUp();

	public void setName(String name);

	public String getName();

	public Class<R> getResultClass();

	// Binds the executable to an executor, producing the ScheduledExecutable wrapper used to run
	// it.
	public ScheduledExecutable<R, C> withExecutor(Executor<C> executor);
}
