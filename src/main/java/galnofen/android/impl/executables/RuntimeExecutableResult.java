/*
 * Carries either a scheduled executable together with the executable class it maps to, or an
 * exception when none could be produced. The two constructors keep these cases apart. A success
 * result has no exception, and an error result has a null scheduled executable and a null class,
 * so isSuccess and getException report only the error case.
 */
package galnofen.android.impl.executables;

import galnofen.android.GalnofenException;

public class RuntimeExecutableResult implements ExecutableResult {
    private final ScheduledExecutable scheduledExecutable;
    private final GalnofenException exception;
    private final Class<? extends Executable> mappingClass;

    public RuntimeExecutableResult(ScheduledExecutable scheduledExecutable, Class<? extends Executable> mappingClass) {
        this.scheduledExecutable = scheduledExecutable;
        this.mappingClass = mappingClass;
        this.exception = null;
    }

    public RuntimeExecutableResult(GalnofenException exception) {
        this.scheduledExecutable = null;
        this.exception = exception;
        this.mappingClass = null;
    }

    public ScheduledExecutable getScheduledExecutable() {
        return scheduledExecutable;
    }

    public Class<? extends Executable> getExecutableClass() {
        return mappingClass;
    }

    @Override
    public boolean isSuccess() {
        return exception == null;
    }

    @Override
    public GalnofenException getException() {
        return exception;
    }
}
