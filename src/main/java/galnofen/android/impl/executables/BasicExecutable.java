/*
 * Base executable holding the result, the result listeners, the request context and a timing
 * Metric. setResult is the single completion point. The first call stores the result, ends the
 * metric, notifies each listener once and then drops them, and invokes the callback hook. After
 * that, a failed result is reported to the request context and cleanUp clears the context and
 * listeners. generateErrorResult builds a failure result of the executable's own result class
 * through reflection.
 */
package galnofen.android.impl.executables;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.util.Logger;

public abstract class BasicExecutable<R extends ExecutableResult, C extends ExecutorContext> implements Executable<R, C> {

	private static final Logger LOGGER = new Logger(BasicExecutable.class);
	private R result;
	/**
	 * LinkedHashSet notifies in insertion order and ignores duplicates. The field becomes null
	 * after completion or cleanUp, and addResultListeners then adds nothing.
	 */
	protected Set<ResultListener<R>> listeners = new LinkedHashSet<ResultListener<R>>();
	private C executorContext;
	private RequestContext requestContext;
	private Class<R> resultClass;
	protected String name;
	private Metric metric;

	public BasicExecutable(Class<R> resultClass) {
		this.resultClass = resultClass;
		this.name = getClass().getSimpleName();
		// The metric starts under the simple class name, and setName renames it.
		this.metric = new Metric(this.name);
	}

	@Override public R getResult() {
		return result;
	}

	@Override public void setName(String name) {
		this.name = name;
		this.metric.setExecutableName(name);
	}

	@Override public String getName() {
		return name;
	}

	@Override public void setRequestContext(RequestContext requestContext) {
		// Null is ignored, so an already set context is kept.
		if (requestContext != null) {
			this.requestContext = requestContext;
		}
	}

	@Override public void beforeRun(C executorContext, ResultCollection resultCollection) throws Exception {
	}

	@Override public void afterRun(C executorContext, ResultCollection resultCollection) throws Exception {
	}

	@Override public void setExecutorContext(C executorContext) {
		this.executorContext = executorContext;
	}

	@Override public RequestContext getRequestContext() {
		return requestContext;
	}

	@Override @SuppressWarnings("unchecked")
	public final void setResult(R result) {
		// On a second call the stored result is not replaced; only a warning is logged.
		if (this.result != null) {
			LOGGER.w(new IllegalStateException("Result already set for Executable(" + this.getClass().getName() + ")"));
		} else {
			if (result == null) {
				LOGGER.e(getName() + " received null result");
				// A null result is replaced by an error result, so listeners and the metric never
				// receive null.
				result = generateErrorResult(ExceptionManager.newException(GalnofenException.class, getName() + " received null result"));
			}
			this.result = result;
			metric.end(result.getException());
			if (listeners != null) {
				Iterator<ResultListener<R>> iter = listeners.iterator();
				while (iter.hasNext()) {
					ResultListener<R> l = iter.next();
					l.onResult(this.result);
				}
				// Listeners are dropped after one notification, so none is notified twice.
				listeners = null;
			} else {
				LOGGER.e(new IllegalStateException("Listener not set"));
			}
			callback(result);
		}
		// This checks the argument, which may be the generated error result; a failure is passed
		// to the request context along with this executable.
		if (result != null && !result.isSuccess()) {
			final RequestContext context = getRequestContext();
			if (context != null) {
				context.exception(this, result.getException());
			} else {
				LOGGER.w(getName() + " has a null requestContext!");
			}
		}
		// Cleanup runs on every call, clearing the request context and the listeners.
		cleanUp();
	}

	/**
	 * The result class needs a public constructor taking a GalnofenException. If it doesn't have
	 * one, or the exception passed is not a GalnofenException, reflection throws and the catch
	 * block wraps that failure in a BasicExecutableResult instead.
	 */
	@SuppressWarnings({
		"unchecked", "unused"
	}) protected R generateErrorResult(Exception exception) {
		Class<R> clazz = getResultClass();
		R r;
		try {
			// A non-static member class needs an enclosing instance as its first constructor
			// argument; null is passed for it.
			if (clazz.isMemberClass() && !Modifier.isStatic(clazz.getModifiers())) {
				// A non-static member class's constructor takes the enclosing class as an extra
				// leading parameter, so the lookup has to include it.
				Constructor<R> c = clazz.getConstructor(clazz.getEnclosingClass(), GalnofenException.class);
				r = c.newInstance(null, exception);
			} else {
				Constructor<R> c = clazz.getConstructor(GalnofenException.class);
				r = c.newInstance(exception);
			}
		} catch (Exception e) {
			r = (R) new BasicExecutableResult(ExceptionManager.newException(GalnofenException.class, e));
			LOGGER.e("Fail to instantiate result", e);
		}
		return r;
	}

	/**
	 * Fluent form of addResultListener, returning this executable.
	 */
	public BasicExecutable<R, C> withResultListener(ResultListener<R> resultListener) {
		addResultListener(resultListener);
		return this;
	}

	@Override public void addResultListener(ResultListener<R> resultListener) {
		if (resultListener != null) {
			listeners.add(resultListener);
		}
	}

	@Override public void addResultListeners(Collection<ResultListener<R>> resultListeners) {
		if (listeners != null) {
			listeners.addAll(resultListeners);
		}
	}

	/**
	 * Hook for subclasses, called after the listeners are notified and before failure reporting
	 * and cleanup.
	 */
	protected void callback(R result) {

	}

	@Override public void cleanUp() {
		requestContext = null;
		listeners = null;
	}

	/**
	 * Wraps this executable together with the executor.
	 */
	@Override public ScheduledExecutable<R, C> withExecutor(Executor<C> executor) {
		return new ScheduledExecutable<R, C>(this, executor);
	}

	@Override public Class<R> getResultClass() {
		return resultClass;
	}

	@Override public Metric getMetrics() {
		return metric;
	}
}
