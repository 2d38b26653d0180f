/*
 * Runs its executables one at a time in list order. run starts the executable whose index equals
 * the reply count, and each reply re-enters run through onResult until the list is exhausted and
 * done is reported.
 */
package galnofen.android.impl.executables.meta;

import java.util.List;

import galnofen.android.impl.executables.ScheduledExecutable;
import galnofen.android.impl.util.Logger;

/**
 * -> ----> ----> ---->.
 */
public class ChainFlowHandler extends BasicFlowHandler {

    private final static Logger LOGGER = new Logger(ChainFlowHandler.class);

    protected ChainFlowHandler(final List<ScheduledExecutable> scheduledExecutable) {
        super(scheduledExecutable);
    }

    public ScheduledExecutable getNextExecutable() {
        final int next = replied.get();
        final List<ScheduledExecutable> scheduledExecutable = getScheduledExecutables();
        // With a three-item list, two replies give index 2. Three replies give index 3, which
        // yields null and ends the chain.
        return next < scheduledExecutable.size() ? scheduledExecutable.get(next) : null;
    }

    @Override
    public void run() {

        if (size == 0) {
            done();
        } else {
            final ScheduledExecutable next = getNextExecutable();
            if (next != null) {
                next.getExecutable().addResultListener(this);
                next.resume(getRequestContext());
            } else {
                done();
            }
        }

    }

}
