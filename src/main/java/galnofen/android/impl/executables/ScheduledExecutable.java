/*
 * Binds an executable to the executor that runs it and to at most one RequestContext. execute
 * starts a new chain with a fresh context, while resume continues an existing chain in a given
 * context; both hand the pair to the executor. The AtomicReference makes the binding happen once,
 * so a later start with a different context is logged and dropped.
 */
package galnofen.android.impl.executables;

import java.util.concurrent.atomic.AtomicReference;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.util.Logger;

public class ScheduledExecutable<R extends ExecutableResult, C extends ExecutorContext> {
    private static final Logger LOGGER = new Logger(ScheduledExecutable.class);
    private AtomicReference<RequestContext> requestContextAtomicReference = new AtomicReference<RequestContext>(null);
    private final Executable<R, C> executable;
    private final Executor<C> executor;

    public ScheduledExecutable(Executable<R, C> executable, Executor<C> executor) {
        this.executable = executable;
        this.executor = executor;
    }

    public Executable<R, C> getExecutable() {
        return executable;
    }

    public Executor<C> getExecutor() {
        return executor;
    }


    /**
     * Executes a execution chain
     * @return the request context of the execution
     */
    public RequestContext execute() {
        RequestContext requestContext;
        // A new RequestContext is built on every call, but it is kept only when none is bound yet;
        // otherwise the bound one is returned and nothing runs.
        if(requestContextAtomicReference.compareAndSet(null, new RequestContext())) {
            LOGGER.d("Start " + getExecutable().getName());
            requestContext = requestContextAtomicReference.get();
            resume(requestContext);
        }
        else {
            LOGGER.e(getExecutable().getName() + " is already executed");
            requestContext = requestContextAtomicReference.get();
        }

        return requestContext;
    }

    public ScheduledExecutable<R,C> withResultListener(ResultListener<R> listener) {
        getExecutable().addResultListener(listener);
        return this;
    }

    /**
     * INTERNAL: Resume a execution chain
     * @param requestContext the request context to continue in
     */
    public void resume(RequestContext requestContext) {
        // Proceeds when the given context is already the bound one, or when nothing is bound and
        // it binds now; a different context is refused. The same context can pass again, so
        // resuming twice with it runs twice.
        if(requestContextAtomicReference.get() != requestContext &&
                !requestContextAtomicReference.compareAndSet(null, requestContext)) {
            LOGGER.e(getExecutable().getName() + " is already executed");
            return;
        }

        // Without an executor, the executable receives the error through handleException instead
        // of an exception being thrown.
        if(executor == null) {
            executable.handleException(ExceptionManager.newException(GalnofenException.class, getClass().getName() + " did not register a executor"));
        }else{
            executor.execute(this, requestContext);
        }
    }

    @Override
    public String toString() {
        return "SE(" + executable.getName() + "," + executor.getClass().getSimpleName() + ")";
    }
}
