/*
 * Stands in for an executable that is chosen at runtime. When run, it searches the
 * ResultCollection for a RuntimeExecutableResult whose executable class is assignable to the
 * configured class. It subscribes to that result's scheduled executable and resumes it in the same
 * request context. The delegate's result is added to the request context's collection and becomes
 * this executable's result; an exception becomes an error result instead.
 */
package galnofen.android.impl.executables;

import java.util.List;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;

public class RuntimeExecutable<R extends ExecutableResult, C extends ExecutorContext> extends GeneralExecutable<R,C> implements ResultListener<R> {

    private final Class<Executable<R, C>> runtimeExecutableClass;

    public RuntimeExecutable(Class<Executable<R, C>> runtimeExcutableClass, Class<R> resultingClass) {
        super(resultingClass, ExecutableType.ASYNC);

        //effectively no timeout; the underlying executable delivers the result
        withTimeout(Integer.MAX_VALUE);

        this.runtimeExecutableClass = runtimeExcutableClass;

        getMetrics().setMeta(true);
        setName("RuntimeExecutable-" + runtimeExcutableClass.getSimpleName());
    }

    @Override
    public void handleException(GalnofenException e){
        setResult(generateErrorResult(e));
    }

    @Override
    public void onResult(R r) {
        // Added to the shared collection before setResult, so other steps in the same request can
        // look it up by class.
        getRequestContext().getResultCollection().add(r);
        setResult(r);
    }

    @Override
    public ScheduledExecutable<R, C> withExecutor(Executor<C> executor) {
        return super.withExecutor(executor);
    }

    @Override
    public void run(final ExecutorContext context, ResultCollection collection) throws Exception {
        RuntimeExecutableResult result = extractExecutable(context, collection);

        ScheduledExecutable exe = result.getScheduledExecutable().withResultListener(this);
        exe.resume(getRequestContext());
    }

    RuntimeExecutableResult extractExecutable(ExecutorContext context, ResultCollection collection) throws GalnofenException {
        List<RuntimeExecutableResult> list = collection.getResults(RuntimeExecutableResult.class);
        RuntimeExecutableResult res = null;

        for (RuntimeExecutableResult exe: list) {
            // The first entry whose class is the configured class or a subtype wins. Entries
            // without a class, such as error results, are skipped.
            if(exe.getExecutableClass() != null && runtimeExecutableClass.isAssignableFrom(exe.getExecutableClass())) {
                res = exe;
                break;
            }
        }

        // Reached when the collection holds RuntimeExecutableResults but none match; a missing
        // type already throws inside getResults.
        if(res == null)
            throw ExceptionManager.newException(GalnofenException.class, "Unexpected empty result for type " + runtimeExecutableClass.getName());

        return res;
    }
}
