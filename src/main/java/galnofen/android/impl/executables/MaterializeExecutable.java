/*
 * Chains a flow with a materializing executable and exposes the materializing result as its own.
 * Either part may arrive plain or already scheduled. withExecutor turns the plain parts into
 * scheduled ones on the same executor, and run relies on that, because it resumes the scheduled
 * flow in this executable's request context. When the flow reports, onFlowResult either resumes
 * the materializing step in that same context or hands it the flow's exception. The materializing
 * result then arrives in onResult, becomes this executable's result, and every registered
 * MetricListener is told the request context finished.
 */
package galnofen.android.impl.executables;

import java.util.ArrayList;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.meta.FlowExecutable;
import galnofen.android.impl.executables.meta.FlowScheduleExecutable;
import galnofen.android.impl.util.Logger;

public class MaterializeExecutable<R extends ExecutableResult, C extends ExecutorContext> extends BasicExecutable<R, C> implements ResultListener<R> {
    private static final Logger LOGGER = new Logger(MaterializeExecutable.class);
    /**
     * Filled by withMetricsListener; onResult calls each listener once per result, in the order
     * they were added.
     */
    private final ArrayList<MetricListener> metricListeners = new ArrayList<MetricListener>();

    /**
     * Each constructor sets either flowExecutable or flowScheduledExecutable; withExecutor
     * replaces the plain flow with its scheduled form.
     */
    private FlowExecutable<C> flowExecutable;
    private Executable<R, C> materializingExecutable;

    private ScheduledExecutable<R, C> materializingScheduledExecutable;
    private FlowScheduleExecutable flowScheduledExecutable;

    public MaterializeExecutable(FlowExecutable<C> flowExecutable, Executable<R, C> materializingExecutable) {
        super(materializingExecutable.getResultClass());

        this.flowExecutable = flowExecutable;
        this.materializingExecutable = materializingExecutable;

        this.getMetrics().setMeta(true);
        setName(flowExecutable.getName());
    }

    public MaterializeExecutable(FlowExecutable<C> flowExecutable, ScheduledExecutable scheduledExecutable) {
        super(scheduledExecutable.getExecutable().getResultClass());

        this.flowExecutable = flowExecutable;
        this.materializingScheduledExecutable = scheduledExecutable;

        this.getMetrics().setMeta(true);
        setName(flowExecutable.getName());
    }

    public MaterializeExecutable(FlowScheduleExecutable flowScheduledExecutable, Executable<R,C> materializingExecutable) {
        super(materializingExecutable.getResultClass());

        this.flowScheduledExecutable = flowScheduledExecutable;
        this.materializingExecutable = materializingExecutable;

        this.getMetrics().setMeta(true);
        // Named after the executable inside the scheduled flow, because no plain flow is kept in
        // this case.
        setName(flowScheduledExecutable.getExecutable().getName());
    }

    /**
     * Returns this so that listeners can be chained onto construction.
     */
    public MaterializeExecutable<R,C> withMetricsListener(MetricListener listener) {
        metricListeners.add(listener);
        return this;
    }

    @Override
    public void handleException(GalnofenException e) {
        // Before withExecutor the plain executable takes the exception. Afterwards it is null, so
        // the scheduled one's executable takes it.
        if(materializingExecutable != null) {
            materializingExecutable.handleException(e);
        }else if(materializingScheduledExecutable != null) {
            materializingScheduledExecutable.getExecutable().handleException(e);
        }else {
            LOGGER.e("No Executable to hander exception", e);
        }
    }

    @Override
    public void cleanUp() {
        flowScheduledExecutable = null;
        materializingScheduledExecutable = null;
        super.cleanUp();
    }

    @Override
    public ScheduledExecutable<R, C> withExecutor(Executor<C> executor) {
        // Both plain parts are scheduled on the same executor and then nulled, so a second call
        // leaves the already scheduled parts as they are.
        if(flowExecutable != null) {
            flowScheduledExecutable = flowExecutable.withExecutor(executor);
            flowExecutable = null;
        }

        if(materializingExecutable != null) {
            materializingScheduledExecutable = materializingExecutable.withExecutor(executor);
            materializingExecutable = null;
        }

        return super.withExecutor(executor);
    }

    public void onFlowResult(ResultCollection result) {
        // Registers this as the listener before resuming, so the materializing result comes back
        // through onResult.
        materializingScheduledExecutable.withResultListener(this);

        // On success the materializing step resumes in this executable's request context, so both
        // steps share one RequestContext. On failure the context is set on its executable first,
        // and the flow's exception is handed to it instead of running it.
        if(result.isSuccess())
            materializingScheduledExecutable.resume(getRequestContext());
        else {
            materializingScheduledExecutable.getExecutable().setRequestContext(getRequestContext());
            materializingScheduledExecutable.getExecutable().handleException(result.getException());
        }
    }

    @Override
    public void run(C context, ResultCollection resultCollection) throws Exception {

        // An anonymous listener forwards the flow's ResultCollection to onFlowResult; the context
        // and resultCollection parameters are not used here.
        flowScheduledExecutable.withResultListener(new ResultListener<ResultCollection>() {
            @Override
            public void onResult(ResultCollection result) {
                onFlowResult(result);
            }
        }).resume(getRequestContext());
    }

    @Override
    public void onResult(R r) {
        // The context is read before setResult, and the same object is passed to each metric
        // listener.
        RequestContext requestContext = getRequestContext();
        setResult(r);

        for(MetricListener m: metricListeners) {
            m.onRequestContextFinish(requestContext);
        }
    }
}
