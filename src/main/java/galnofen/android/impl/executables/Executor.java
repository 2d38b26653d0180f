/*
 * Runs a scheduled executable within a request context and exposes the context passed to
 * executables.
 */
package galnofen.android.impl.executables;

public interface Executor<C extends ExecutorContext> {

	C getExecutorContext();

	<R extends ExecutableResult> void execute(ScheduledExecutable<R, C> scheduledExecutable, RequestContext requestContext);
}
