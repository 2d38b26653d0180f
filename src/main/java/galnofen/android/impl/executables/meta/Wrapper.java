/*
 * Records one chain or zip builder call. It holds either plain executables or already scheduled
 * ones, together with the op type and the id of the flow that made the call. build turns it into
 * scheduled executables once the executor is known, and compile groups wrappers by op type and
 * flow id.
 */
package galnofen.android.impl.executables.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.Executor;
import galnofen.android.impl.executables.ScheduledExecutable;

@SuppressWarnings("rawtypes")
class Wrapper {

    public enum OpType {
        CHAIN, ZIP, START, END
    }

    /**
     * compile compares this id to keep wrappers from different flows in separate stages.
     */
    private final String flowId;

    public final List<Executable> executables;

    private final List<ScheduledExecutable> scheduledExecutables;

    public final OpType opType;

    public Wrapper(final String flowId, final OpType op, final Executable... executable) {
        this.flowId = flowId;
        // Exactly one of the two lists is set, depending on which constructor was used, and build
        // checks which one it is.
        executables = Arrays.asList(executable);
        scheduledExecutables = null;
        opType = op;
    }

    public Wrapper(final String flowId, final OpType op,
            final ScheduledExecutable... scheduledExecutable) {
        this.flowId = flowId;
        executables = null;
        scheduledExecutables = Arrays.asList(scheduledExecutable);
        opType = op;
    }

    public List<ScheduledExecutable> build(final Executor executor) {
        final List<ScheduledExecutable> result;
        if (executables != null) {
            final Iterator<Executable> it = executables.iterator();
            result = new ArrayList<ScheduledExecutable>();
            while (it.hasNext()) {
                result.add(it.next().withExecutor(executor));
            }
        }
        else {
            // Already scheduled executables are returned as given; the executor argument is not
            // applied to them.
            result = scheduledExecutables;
        }

        return result;
    }

    public String getFlowId() {
        return flowId;
    }

}
