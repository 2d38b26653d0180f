/*
 * Starts every executable at once and waits until all have replied, so a stage ends only after its
 * slowest executable.
 */
package galnofen.android.impl.executables.meta;

import java.util.Iterator;
import java.util.List;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.ScheduledExecutable;
import galnofen.android.impl.util.Logger;

/**
 * | -> ---- |.
 * | -> ---- |.
 * | -> ---- |.
 */
public class ZipFlowHandler extends BasicFlowHandler {

    private final static Logger LOGGER = new Logger(ZipFlowHandler.class);

    private GalnofenException exception = null;

    protected ZipFlowHandler(final List<ScheduledExecutable> scheduledExecutable) {
        super(scheduledExecutable);
    }

    @Override
    protected void error(final GalnofenException e) {
        // Only the first failure is kept and later ones are dropped. run is still called, so the
        // handler keeps waiting for the remaining replies.
        if (exception == null) {
            exception = e;
        }
        run();
    }

    @Override
    public void run() {

        if (size == 0) {
            done();
        }
        else if (replied.get() == 0) {
            final Iterator<ScheduledExecutable> it = getScheduledExecutables().iterator();
            while (it.hasNext()) {
                final ScheduledExecutable exe = it.next();
                exe.getExecutable().addResultListener(this);
                exe.resume(getRequestContext());
            }
        }
        else if (replied.get() >= size) {
            if (exception == null) {
                done();
            }
            else {
                // super.error passes the stored exception to the listener. Under FAILFAST this
                // happens only after every executable has replied.
                super.error(exception);
            }
        }
    }
}
