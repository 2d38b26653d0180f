package galnofen.android.impl.api;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;

/**
 * The error of a failed call: its type and subtype (together the ExceptionManager key
 * "TYPE.SUBTYPE") and whether the call may be retried.
 */
public class ApiError {
	private final String type;
	private final String subtype;
	private final boolean shouldRetry;

	public ApiError(String type, String subtype, boolean shouldRetry) {
		this.type = type;
		this.subtype = subtype;
		this.shouldRetry = shouldRetry;
	}

	public String getType() {
		return type;
	}

	public String getSubtype() {
		return subtype;
	}

	public boolean isShouldRetry() {
		return shouldRetry;
	}

	/**
	 * The exception registered for this error when it is a bound, else a bound exception itself.
	 */
	public GalnofenException getException(Class<? extends GalnofenException> bound) {
		return ExceptionManager.newException(type, subtype, bound);
	}
}
