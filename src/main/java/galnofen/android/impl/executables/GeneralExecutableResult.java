/*
 * BasicExecutableResult that can also carry the related Executable class and a message. Success is
 * still decided only by whether an exception is present.
 */
package galnofen.android.impl.executables;

import galnofen.android.GalnofenException;

public class GeneralExecutableResult extends BasicExecutableResult {

	private final Class<? extends Executable> relatedClass;
	private final String message;

	/**
	 * This constructor leaves the exception null, so the result counts as a success.
	 */
	public GeneralExecutableResult(Class<? extends Executable> relatedClass, String message) {
		this.relatedClass = relatedClass;
		this.message = message;
	}

	public GeneralExecutableResult(GalnofenException exception) {
		super(exception);
		this.message = null;
		this.relatedClass = null;
	}

	/**
	 * Failure tied to the executable class that produced it; the message stays null.
	 */
	public GeneralExecutableResult(Class<? extends Executable> relatedClass, GalnofenException exception) {
		super(exception);
		this.message = null;
		this.relatedClass = relatedClass;
	}

	public Class<? extends Executable> getRelatedClass() {
		return relatedClass;
	}

	public String getMessage() {
		return message;
	}

}
