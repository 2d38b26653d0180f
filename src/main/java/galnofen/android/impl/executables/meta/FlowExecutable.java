/*
 * Runs a pipeline of stages built with chain and zip, wrapped by optional lifecycle begin and end
 * stages, and gathers every result into one ResultCollection. chain and zip only record Wrapper
 * entries. withExecutor turns the lifecycle handlers into a begin chain and an end zip, compiles
 * the entries into FlowHandlers and returns the scheduled form, so builder calls must come before
 * it. Each call to run starts one stage. The stage's onFlowFinish or handleException callback
 * updates the state flags and reschedules this executable, so the flow advances one stage per
 * callback. The last run sets the result, collects metrics and notifies metric listeners.
 */
package galnofen.android.impl.executables.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.BasicExecutable;
import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.ExecutableResult;
import galnofen.android.impl.executables.Executor;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.impl.executables.MaterializeExecutable;
import galnofen.android.impl.executables.MetricListener;
import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.ResultListener;
import galnofen.android.impl.executables.RuntimeExecutable;
import galnofen.android.impl.executables.ScheduledExecutable;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.util.UUIDGenerator;

public class FlowExecutable<C extends ExecutorContext> extends BasicExecutable<ResultCollection, C>
        implements
        FlowHandlerListener {

    private final static Logger LOGGER = new Logger(FlowExecutable.class);

    private Executor<C> executor;

    /**
     * Defaults to FAILFAST. run reads this field each time it starts a compiled stage, so a change
     * takes effect from the next stage started.
     */
    private FlowStrategy flowStrategy = FlowStrategy.FAILFAST;

    /**
     * Pending builder entries. withExecutor consumes them and then clears the list.
     */
    private final ArrayList<Wrapper> wrappers = new ArrayList<Wrapper>();

    private final ArrayList<FlowHandler> flows = new ArrayList<FlowHandler>();

    private FlowHandler beginFlowHandler = null;

    private FlowHandler endFlowHandler = null;

    private ArrayList<MetricListener> metricListeners = new ArrayList<MetricListener>();

    private final ArrayList<FlowLifecycleHandler> requestContextHandlers =
            new ArrayList<FlowLifecycleHandler>();

    /**
     * Index into flows of the next compiled stage. Only getNextFlow advances it, so peekNextFlow
     * can look ahead without moving it.
     */
    private final AtomicInteger currentflowIndex = new AtomicInteger(0);

    /**
     * isFirstRun, reportEnd and finish track the stage order. The begin stage runs first, then the
     * compiled stages, then the end stage once reportEnd is set, and finally result delivery once
     * finish is set.
     */
    private boolean isFirstRun = true;

    private boolean reportEnd = false;

    private boolean finish = false;

    private boolean metricsRegistered = false;

    /**
     * Tags the wrappers this instance creates, so that compile keeps entries moved in by inject in
     * separate stages.
     */
    private String flowId = UUIDGenerator.generateShortUUID();

    public FlowExecutable(final String flowName) {
        super(ResultCollection.class);
        setName(flowName);
        getMetrics().setMeta(true);
    }

    @Override
    public FlowExecutable<C> withResultListener(ResultListener<ResultCollection> listener) {
        super.withResultListener(listener);
        return this;
    }

    public FlowExecutable<C> withMetricsListener(final MetricListener listener) {
        metricListeners.add(listener);
        return this;
    }

    @Override
    public FlowScheduleExecutable<C> withExecutor(final Executor<C> executor) {
        this.executor = executor;

        // Each lifecycle handler may contribute a begin step, an end step, both or neither.
        final ArrayList<ScheduledExecutable> beginExecutables = new ArrayList<ScheduledExecutable>();
        final ArrayList<ScheduledExecutable> endExecutables = new ArrayList<ScheduledExecutable>();

        for (final FlowLifecycleHandler<C> requestContextHandler : requestContextHandlers) {
            final String name = requestContextHandler.getClass().getSimpleName();

            LifecycleExecutable<C> beginExecutable = requestContextHandler.flowBeginExecutable();
            if (beginExecutable != null) {
                beginExecutable.setName(name + "-Begin");
                beginExecutables.add(beginExecutable.withExecutor(executor));
            }

            LifecycleExecutable<C> endExecutable = requestContextHandler.flowEndExecutable();
            if (endExecutable != null) {
                endExecutable.setName(name + "-End");
                endExecutables.add(endExecutable.withExecutor(executor));
            }

        }

        // Begin steps run one after another, in the order the handlers were registered.
        beginFlowHandler = new ChainFlowHandler(beginExecutables);

        // End steps are reversed and then all started by a zip, so the last registered handler's
        // end step is started first.
        Collections.reverse(endExecutables);
        endFlowHandler = new ZipFlowHandler(endExecutables);

        ArrayList<FlowHandler> flowHandlers = compile(wrappers);

        // Compiled stages are appended after any stages already in flows, such as those moved in
        // by inject.
        flows.addAll(flowHandlers);

        // Entries are consumed here. A later chain or zip call starts again from an empty list.
        wrappers.clear();

        return new FlowScheduleExecutable<C>(this, executor);
    }

    /**
     * Groups consecutive wrappers that share both op type and flowId into one stage. Example:
     * CHAIN(a), CHAIN(b), ZIP(c,d), CHAIN(e) from one flow compile to Chain[a,b], Zip[c,d],
     * Chain[e]. If b came from an injected flow, a and b become two separate chains.
     */
    private ArrayList<FlowHandler> compile(final ArrayList<Wrapper> wrappers) {
        final ArrayList<FlowHandler> flows = new ArrayList<FlowHandler>();

        Wrapper.OpType op = null;
        ArrayList<ScheduledExecutable> scheduledExecutables = null;

        // Starts from this flow's id. If the first wrapper comes from an injected flow, only the
        // id is updated, because the group is still empty and nothing is submitted.
        String currentFlowId = flowId;

        for (final Wrapper wrapper : wrappers) {

            if (op == null && scheduledExecutables == null) {
                op = wrapper.opType;
                scheduledExecutables = new ArrayList<ScheduledExecutable>();
            }

            if (op != wrapper.opType || !currentFlowId.equals(wrapper.getFlowId())) {
                currentFlowId = wrapper.getFlowId();
                if (!scheduledExecutables.isEmpty()) {
                    submitFlow(op, scheduledExecutables, flows);
                    scheduledExecutables = new ArrayList<ScheduledExecutable>();
                }
            }

            scheduledExecutables.addAll(wrapper.build(executor));
            op = wrapper.opType;
        }

        // op stays null only when there were no wrappers, so an empty builder produces no stages.
        if (op != null) {
            submitFlow(op, scheduledExecutables, flows);
        }

        return flows;
    }

    private void submitFlow(final Wrapper.OpType op,
            final ArrayList<ScheduledExecutable> scheduledExecutables,
            final ArrayList<FlowHandler> flows) {
        FlowHandler flowHandler = null;
        // Only ZIP and CHAIN create a handler. Any other op type adds nothing for this group.
        if (op == Wrapper.OpType.ZIP) {
            flowHandler = new ZipFlowHandler(Collections.unmodifiableList(scheduledExecutables));
        }
        else if (op == Wrapper.OpType.CHAIN) {
            flowHandler = new ChainFlowHandler(Collections.unmodifiableList(scheduledExecutables));
        }

        if (flowHandler != null) {
            LOGGER.v("Submitting %s%s to %s", op, scheduledExecutables, getName());
            flows.add(flowHandler);
        }
    }

    @Override
    public void onFlowFinish(final RequestContext requestContext) {

        // The begin stage is the first to finish, so from now on getNextFlow reads from flows.
        isFirstRun = false;

        // This completion came from the end stage, so the next run delivers the result.
        if (reportEnd) {
            finish = true;
        }
        else {
            // No compiled stage is left, so the next run starts the end stage. With two stages A
            // and B, the order is begin, A, B; after B, peek finds index 2 empty and reportEnd is
            // set.
            if (peekNextFlow() == null) {
                reportEnd = true;
            }
        }
        // Each completed stage schedules one more run of this executable, and that run moves on to
        // the next stage.
        new ScheduledExecutable<>(this, executor).resume(getRequestContext());
    }

    @Override
    public void cleanUp() {
        super.cleanUp();
        beginFlowHandler = null;
        endFlowHandler = null;
        flows.clear();
        executor = null;
    }

    /**
     * Records the failure on the shared collection and skips all remaining compiled stages. The
     * end stage still runs, and the result is delivered after it.
     */
    @Override
    public void handleException(final GalnofenException e) {

        RequestContext rq = getRequestContext();
        ResultCollection col = rq.getResultCollection();
        col.setException(e);

        reportEnd = true;
        new ScheduledExecutable<>(this, executor).resume(getRequestContext());
    }

    private FlowHandler getNextFlow() {
        FlowHandler nextFlow;
        if (isFirstRun) {
            nextFlow = this.beginFlowHandler;
        }
        else {
            // The index advances even past the end of flows, and even when run then replaces the
            // returned stage with the end stage.
            int next = currentflowIndex.getAndIncrement();
            nextFlow = next < flows.size() ? flows.get(next) : null;
        }
        return nextFlow;
    }

    /**
     * Makes the same choice as getNextFlow without advancing the index. onFlowFinish uses it to
     * decide whether the end stage comes next.
     */
    private FlowHandler peekNextFlow() {
        FlowHandler nextFlow;
        if (isFirstRun) {
            nextFlow = this.beginFlowHandler;
        }
        else {
            int next = currentflowIndex.get();
            nextFlow = next < flows.size() ? flows.get(next) : null;
        }
        return nextFlow;
    }

    @Override
    public void run(final C executorContext, final ResultCollection collection)
            throws Exception {

        FlowHandler next = getNextFlow();

        RequestContext rq = getRequestContext();

        if (!finish) {

            if (reportEnd) {

                // Once reportEnd is set, the end stage replaces whatever getNextFlow returned.
                next = endFlowHandler;
            }
            if (next != null) {
                next.setListener(this);
                next.setRequestContext(rq);
                // force continue on begin chain && end chain
                if (next != beginFlowHandler && next != endFlowHandler) {
                    next.setFlowStrategy(flowStrategy);
                }
                else {
                    next.setFlowStrategy(FlowStrategy.CONTINUE);
                }
                next.run();
            }
        }
        else {

            RequestContext requestContext = getRequestContext();

            setResult(collection);

            // Metrics are collected only from the compiled stages, not from the begin or end
            // handlers. Each handler's collectMetrics also empties that handler's state.
            for (final FlowHandler flowHandler : flows) {
                flowHandler.collectMetrics(requestContext);
            }

            for (final MetricListener metricListener : metricListeners) {
                metricListener.onRequestContextFinish(requestContext);
            }

            // Cleared so that each listener is notified only once.
            metricListeners.clear();
        }

    }

    public FlowExecutable<C> lifecycle(final FlowLifecycleHandler<C> handlers) {
        requestContextHandlers.add(handlers);
        return this;
    }

    /**
     * Moves the other flow's pending entries and compiled stages into this one and empties the
     * other flow. Its entries keep their own flowId, so compile keeps them apart from this flow's
     * entries. Its compiled stages sit ahead of stages that withExecutor later compiles here.
     */
    public FlowExecutable<C> inject(final FlowExecutable<C> flow) {
        wrappers.addAll(flow.wrappers);
        flows.addAll(flow.flows);
        flow.wrappers.clear();
        flow.flows.clear();
        return this;
    }

    public <R extends ExecutableResult> MaterializeExecutable<R, C> materialize(
            final Executable<R, C> executable) {
        return new MaterializeExecutable<R, C>(this, executable);
    }

    public <R extends ExecutableResult> MaterializeExecutable<R, C> materialize(
            final ScheduledExecutable<R, C> executable) {
        return new MaterializeExecutable<R, C>(this, executable);
    }

    public FlowExecutable<C> chain(final Class<? extends Executable> executableClass,
            final Class<? extends ExecutableResult> resultClass) {
        // Stores a RuntimeExecutable built from the two classes in place of a ready executable.
        wrappers.add(new Wrapper(flowId, Wrapper.OpType.CHAIN, new RuntimeExecutable(executableClass,
                resultClass)));
        return this;
    }

    public FlowExecutable<C> chain(final ScheduledExecutable... scheduledExecutables) {
        wrappers.add(new Wrapper(flowId, Wrapper.OpType.CHAIN, scheduledExecutables));
        return this;
    }

    /**
     * Consecutive chain calls join one sequential stage. A zip call in between starts a new stage.
     */
    public FlowExecutable<C> chain(final Executable<?, C>... executables) {
        wrappers.add(new Wrapper(flowId, Wrapper.OpType.CHAIN, executables));
        return this;
    }

    public FlowExecutable<C> zip(final Class<? extends Executable> executableClass,
            final Class<? extends ExecutableResult> resultClass) {
        wrappers.add(new Wrapper(flowId, Wrapper.OpType.ZIP, new RuntimeExecutable(executableClass,
                resultClass)));
        return this;
    }

    public FlowExecutable<C> zip(final ScheduledExecutable... scheduledExecutables) {
        wrappers.add(new Wrapper(flowId, Wrapper.OpType.ZIP, scheduledExecutables));
        return this;
    }

    public FlowExecutable<C> zip(final Executable<?, C>... executables) {
        wrappers.add(new Wrapper(flowId, Wrapper.OpType.ZIP, executables));

        return this;
    }

    /**
     * After withExecutor, the same setting can be changed through
     * FlowScheduleExecutable.withFlowStrategy.
     */
    public FlowExecutable<C> withFlowStrategy(final FlowStrategy strategy) {
        flowStrategy = strategy;
        return this;
    }
}
