/*
 * Result whose success is defined solely by the absence of an exception.
 */
package galnofen.android.impl.executables;

import galnofen.android.GalnofenException;

public class BasicExecutableResult implements ExecutableResult {

	private GalnofenException exception;

	public BasicExecutableResult() {
		this.exception = null;
	}

	public BasicExecutableResult(GalnofenException exception) {
		this.exception = exception;
	}

	@Override public boolean isSuccess() {
		return exception == null;
	}

	@Override public GalnofenException getException() {
		return exception;
	}

	@SuppressWarnings("unchecked")
	public <C extends ExecutableResult> C withException(GalnofenException exception) {
		// Mutates this result in place and returns it cast to whatever type the caller expects;
		// the cast is unchecked, so that type must match the runtime class.
		this.exception = exception;
		return (C) this;
	}
}
