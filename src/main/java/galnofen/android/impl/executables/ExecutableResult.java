/*
 * Outcome contract: a success flag plus the exception explaining a failure.
 */
package galnofen.android.impl.executables;

import galnofen.android.GalnofenException;

public interface ExecutableResult {

	public boolean isSuccess();

	public GalnofenException getException();
}
