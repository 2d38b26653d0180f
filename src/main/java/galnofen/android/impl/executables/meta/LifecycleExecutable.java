/*
 * Base for a begin or end step that completes asynchronously. The first run calls the subclass's
 * run with the request context, and the step stays unfinished until the subclass calls finish.
 * finish records an optional result, marks the step reported and calls reRun. On the next run, the
 * recorded result, if any, goes into the request's result collection, and the step's own result is
 * set to an OK marker.
 */
package galnofen.android.impl.executables.meta;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.ExecutableResult;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.GeneralExecutableResult;
import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ResultCollection;

public abstract class LifecycleExecutable<C extends ExecutorContext> extends
        GeneralExecutable<GeneralExecutableResult, C> {

    private ExecutableResult executableResult = null;

    private boolean reported = false;

    public LifecycleExecutable() {
        super(GeneralExecutableResult.class, ExecutableType.ASYNC);
    }

    @Override
    public void handleException(final GalnofenException e) {
        // A failure becomes this step's result, carrying the exception, instead of being thrown.
        setResult(new GeneralExecutableResult(getClass(), e));
    }

    public void finish() {
        // Finishing with no result still completes the step, but adds nothing to the collection.
        finish(null);
    }

    public void finish(final ExecutableResult executableResult) {
        reported = true;
        this.executableResult = executableResult;
        reRun();
    }

    @Override
    public void run(final C executorContext, final ResultCollection collection) throws Exception {
        if (!reported) {
            run(getRequestContext(), executorContext, collection);
        }
        else {
            if (executableResult != null) {
                getRequestContext().getResultCollection().add(executableResult);
            }

            this.setResult(new GeneralExecutableResult(this.getClass(), "OK"));
        }
    }

    public abstract void run(final RequestContext requestContext,
            C executorContext,
            ResultCollection collection)
            throws Exception;
}
