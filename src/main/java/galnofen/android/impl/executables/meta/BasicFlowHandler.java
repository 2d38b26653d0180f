/*
 * Holds the shared state for one stage of a flow: a private copy of the scheduled executables, a
 * count of replies, and the listener, request context and strategy that the owning flow sets
 * before calling run. Subclasses decide in run which executables to start. Each executable reports
 * back through onResult, which counts the reply and stores successful results in the request's
 * result collection. It then calls run again to continue, or it reports failure through error.
 * done and error pass the outcome to the listener. Once the whole flow has ended, collectMetrics
 * registers each executable's metric and then releases the handler's state.
 */
package galnofen.android.impl.executables.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.ExecutableResult;
import galnofen.android.impl.executables.Metric;
import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ScheduledExecutable;

/**
 * Basic FlowHandler that implements Template pattern.
 */
public abstract class BasicFlowHandler implements FlowHandler {

    /**
     * Number of results received so far. Subclasses read it to choose the next executable or to
     * tell when every one has replied.
     */
    public final AtomicInteger replied = new AtomicInteger(0);

    protected final int size;

    protected FlowHandlerListener listener;

    protected RequestContext requestContext;

    private final List<ScheduledExecutable> scheduledExecutable;

    private FlowStrategy flowStrategy;

    protected BasicFlowHandler(final List<ScheduledExecutable> scheduledExecutable) {
        this.scheduledExecutable = new ArrayList<ScheduledExecutable>(scheduledExecutable);
        // size is fixed here and keeps its value even after cleanUp empties the list, so run in
        // subclasses still sees the original count.
        size = scheduledExecutable.size();
    }

    @Override
    public void setListener(final FlowHandlerListener listener) {
        this.listener = listener;
    }

    public List<ScheduledExecutable> getScheduledExecutables() {
        return scheduledExecutable;
    }

    protected void done() {
        this.listener.onFlowFinish(requestContext);
    }

    /**
     * Clears this handler's own copy of the list passed to the constructor.
     */
    protected void cleanUp() {
        scheduledExecutable.clear();
        requestContext = null;
        listener = null;
    }

    protected void error(final GalnofenException e) {
        listener.handleException(e);
    }

    @Override
    public void setFlowStrategy(final FlowStrategy flowStrategy) {
        this.flowStrategy = flowStrategy;
    }

    @Override
    public void setRequestContext(final RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    @Override
    public void collectMetrics(final RequestContext requestContext) {

        for (final ScheduledExecutable scheduledExecutable : getScheduledExecutables()) {
            final Executable exe = scheduledExecutable.getExecutable();
            final Metric metric = exe.getMetrics();
            requestContext.registerMetric(metric);
            // An executable that never produced a result, such as one left unstarted after a
            // fail-fast stop in a chain, has its metric marked ignored.
            if ( scheduledExecutable.getExecutable().getResult() == null ) {
                metric.ignore();
            }
        }
        cleanUp();
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public void onResult(final ExecutableResult result) {

        // The count goes up before the strategy branch, so a failed reply also advances the count
        // that run relies on.
        replied.getAndIncrement();
        switch (flowStrategy) {
        // A failure skips the call to run: no further executable is started by this reply, and the
        // failure goes to error instead.
        case FAILFAST:
            if (result.isSuccess()) {
                getRequestContext().getResultCollection().add(result);
                run();
            } else {
                error(result.getException());
            }
            break;

        case CONTINUE:
            getRequestContext().getResultCollection().add(result);

            if (!result.isSuccess()) {
                getRequestContext().getResultCollection().setException(result.getException());
            }
            run();
            break;
        default:
            break;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + scheduledExecutable;
    }
}
