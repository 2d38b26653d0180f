/*
 * Collects the results produced during one execution, grouped into per-class lists keyed by each
 * result's exact runtime class. Lookups return the latest result of a type. Some variants throw
 * when the type is missing or failed; others fall back to a given value. The map and the counter
 * are thread-safe, and each list is locked while it is updated. The collection is itself an
 * ExecutableResult whose failure state is the first exception set on it.
 */
package galnofen.android.impl.executables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.util.Logger;

public class ResultCollection implements ExecutableResult {

    private static final Logger LOGGER = new Logger(ResultCollection.class);
    private GalnofenException exception = null;
    private ConcurrentHashMap<Class<? extends  ExecutableResult>,List<ExecutableResult>> executableResults = new ConcurrentHashMap<Class<? extends  ExecutableResult>, List<ExecutableResult>>();
    /**
     * Counts every add call that gets past the self check, including results already present, so
     * it can exceed the number of stored entries.
     */
    private final AtomicInteger size = new AtomicInteger(0);

    public ResultCollection() {
    }

    public void add(ExecutableResult result) {
        // Adding the collection to itself is ignored.
        if (result == this) return;
        Class<? extends ExecutableResult> key = result.getClass();
        List<ExecutableResult> list = new ArrayList<ExecutableResult>();
        // putIfAbsent returns the list already stored, or null when the new empty list was
        // inserted; in that case the inserted list is read back from the map.
        list = executableResults.putIfAbsent(key,list);
        if(list==null)
            list = executableResults.get(key);


        size.incrementAndGet();

        //prevent duplicates
        synchronized (list) {
            if(!list.contains(result))
                list.add(result);
        }
    }

    public int size() {
        return size.get();
    }

    /**
     * Throws when no result of the type exists, or when the latest one reports failure, wrapping
     * that result's own exception.
     */
    public <R extends ExecutableResult> R getResult(Class<R> executableResultClass) throws GalnofenException {
        R result = getResultNoErrorChecks(executableResultClass);

        if (!result.isSuccess()) {
            LOGGER.e("Error in result for type " + executableResultClass.getName());
            throw ExceptionManager.wrapException(GalnofenException.class, "Result error for type " + executableResultClass.getName(), result.getException());
        }

        return result;
    }

    /**
     * Returns the fallback when the type is missing or the latest result failed; the suppressed
     * exception is only logged.
     */
    public <R extends ExecutableResult> R getResult(Class<R> executableResultClass, R fallback) {
        R result = null;
        try {
            result = getResult(executableResultClass);
        } catch (GalnofenException e) {
            LOGGER.i("Suppressed Exception", e); // suppress exception
        }

        if (result == null)
            result = fallback;

        return result;
    }

    public <R extends ExecutableResult> R getResultNoErrorChecks(Class<R> executableResultClass, R fallback) {
        R result = null;
        try {
            result = getResultNoErrorChecks(executableResultClass);
        } catch (GalnofenException e) {
            LOGGER.i("Suppressed Exception", e); // suppress exception
        }

        if (result == null)
            result = fallback;

        return result;
    }

    public <R extends ExecutableResult> R getResultNoErrorChecks(Class<R> executableResultClass) throws GalnofenException {
        List<R> resultList = getResults(executableResultClass);
        // Results keep insertion order, so the last element is the one added most recently.
        return resultList.get(resultList.size() - 1);
    }

    public <R extends ExecutableResult> List<R> getResults(Class<R> executableResultClass) throws GalnofenException {
        // Lookup is by exact class: a result of subclass B, stored under key B, is not found when
        // asking for its parent A.
        List<ExecutableResult> resultList = executableResults.get(executableResultClass);
        if (resultList == null || resultList.size() == 0) {
            throw ExceptionManager.newException(GalnofenException.class, "Empty result for type " + executableResultClass.getName());
        }
        return (List<R>)resultList;
    }

    @Override
    public boolean isSuccess() {
        return exception == null;
    }

    @Override
    public GalnofenException getException() {
        return exception;
    }

    public void setException(GalnofenException exception) {
        //only the first exception is kept
        if(this.exception == null) {
            this.exception = exception;
        }
    }
}
