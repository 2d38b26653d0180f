/*
 * Static factories that build FlowExecutable instances from ScheduledExecutables or plain
 * Executables, through FlowExecutable.chain or FlowExecutable.zip. The overloads without a name
 * give the flow "Anonymous" plus a process-wide counter. The flow overloads create a flow or
 * rename an existing flow or MaterializeExecutable.
 */
package galnofen.android.impl.executables;

import java.util.concurrent.atomic.AtomicInteger;

import galnofen.android.impl.executables.meta.FlowExecutable;

@SuppressWarnings("rawtypes")
public class Executables {

	/**
	 * A single counter is shared by chain and zip, and AtomicInteger gives concurrent callers
	 * distinct numbers; the first two unnamed flows are called Anonymous0 and Anonymous1.
	 */
	private static final AtomicInteger globalFlowId = new AtomicInteger(0);

	public static <C extends ExecutorContext> FlowExecutable<C> chain(ScheduledExecutable... executables) {
		return chain("Anonymous" + globalFlowId.getAndIncrement(), executables);
	}

	@SuppressWarnings("unchecked")
	public static <C extends ExecutorContext> FlowExecutable<C> chain(Executable<?, C>... executables) {
		return chain("Anonymous" + globalFlowId.getAndIncrement(), executables);
	}

	public static <C extends ExecutorContext> FlowExecutable<C> zip(ScheduledExecutable... executables) {
		return zip("Anonymous" + globalFlowId.getAndIncrement(), executables);
	}

	@SuppressWarnings("unchecked")
	public static <C extends ExecutorContext> FlowExecutable<C> zip(Executable<?, C>... executables) {
		return zip("Anonymous" + globalFlowId.getAndIncrement(), executables);
	}

	public static <C extends ExecutorContext> FlowExecutable<C> chain(String name, ScheduledExecutable... executables) {
		FlowExecutable<C> flow = new FlowExecutable<C>(name);
		return flow.chain(executables);
	}

	@SuppressWarnings("unchecked")
	public static <C extends ExecutorContext> FlowExecutable<C> chain(String name, Executable<?, C>... executables) {
		FlowExecutable<C> flow = new FlowExecutable<C>(name);
		return flow.chain(executables);
	}

	public static <C extends ExecutorContext> FlowExecutable<C> zip(String name, ScheduledExecutable... executables) {
		FlowExecutable<C> flow = new FlowExecutable<C>(name);
		return flow.zip(executables);
	}

	@SuppressWarnings("unchecked")
	public static <C extends ExecutorContext> FlowExecutable<C> zip(String name, Executable<?, C>... executables) {
		FlowExecutable<C> flow = new FlowExecutable<C>(name);
		return flow.zip(executables);
	}

	/**
	 * contextClass only fixes the C type parameter and is not otherwise used.
	 */
	public static <C extends ExecutorContext> FlowExecutable<C> flow(String name, Class<C> contextClass) {
		return new FlowExecutable<C>(name);
	}

	/**
	 * Renames the given flow and returns the same instance rather than a copy.
	 */
	public static <C extends ExecutorContext> FlowExecutable<C> flow(String name, FlowExecutable<C> flow) {
		flow.setName(name);
		return flow;
	}

	public static <R extends ExecutableResult, C extends ExecutorContext> MaterializeExecutable<R, C> flow(String name,
			MaterializeExecutable<R, C> materialize) {
		materialize.setName(name);
		return materialize;
	}
}
