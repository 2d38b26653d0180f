/*
 * Scheduled form of a FlowExecutable, returned by its withExecutor, so that a fluent chain can
 * keep configuring the flow after scheduling. withFlowStrategy and withMetricsListener pass their
 * arguments to the wrapped flow. withResultListener adds the listener to the executable held by
 * the base class.
 */
package galnofen.android.impl.executables.meta;

import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.ExecutableResult;
import galnofen.android.impl.executables.Executor;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.impl.executables.MaterializeExecutable;
import galnofen.android.impl.executables.MetricListener;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.ResultListener;
import galnofen.android.impl.executables.ScheduledExecutable;

public class FlowScheduleExecutable<C extends ExecutorContext> extends
        ScheduledExecutable<ResultCollection, C> {

    /**
     * Held with its concrete type so that the flow-specific setters can be passed on to it.
     */
    private final FlowExecutable<C> flowExecutable;

    public FlowScheduleExecutable(final FlowExecutable<C> executable,
            final Executor<C> executor) {
        super(executable, executor);
        this.flowExecutable = executable;
    }

    public FlowScheduleExecutable<C> withFlowStrategy(final FlowStrategy strategy) {
        flowExecutable.withFlowStrategy(strategy);
        return this;
    }

    @Override
    public FlowScheduleExecutable<C> withResultListener(ResultListener<ResultCollection> listener) {
        getExecutable().addResultListener(listener);
        return this;
    }

    public FlowScheduleExecutable<C> withMetricsListener(final MetricListener listener) {
        flowExecutable.withMetricsListener(listener);
        return this;
    }

    /**
     * Declares its own R and C type parameters and passes this schedule as the source of the new
     * MaterializeExecutable.
     */
    public <R extends ExecutableResult, C extends ExecutorContext> MaterializeExecutable<R, C> materialize(
            Executable<R, C> executable) {
        return new MaterializeExecutable<R, C>(this, executable);
    }

}
