/*
 * Supplies optional begin and end steps for a flow. A null return adds nothing for that phase.
 */
package galnofen.android.impl.executables.meta;

import galnofen.android.impl.executables.ExecutorContext;

public abstract class FlowLifecycleHandler<C extends ExecutorContext> {

    public abstract LifecycleExecutable<C> flowBeginExecutable();

    public abstract LifecycleExecutable<C> flowEndExecutable();

}
