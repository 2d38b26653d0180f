package galnofen.android.impl;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.IllegalCommandStateException;
import galnofen.android.impl.callback.CallbackCenter;

/**
 * Base of the public commands: configured through its setters, then run once with execute(). The
 * result goes to the command's callback, to the app's global listeners as well when
 * invokeAllCallbacks is set, and to them alone when no callback is set.
 *
 * @param <T> the command's own type, returned by the setters
 * @param <C> its callback interface
 * @param <R> what execute() returns
 */
@SuppressWarnings("rawtypes")
public abstract class Command<T extends Command, C extends Callback, R> {

	protected final GalnofenInternal galnofen;
	protected final Class<C> callbackClass;
	protected final CallbackCenter callbackCenter;
	protected C callback;
	protected CallbackContext callbackContext;
	protected boolean invokeAllCallbacks;
	/**
	 * The field is volatile so a later execute on another thread sees the flag.
	 */
	private volatile boolean executed;

	protected Command(GalnofenInternal galnofen, Class<C> callbackClass) {
		this.galnofen = galnofen;
		this.callbackClass = callbackClass;
		// This is read at construction, so Galnofen's services must exist when a command is made.
		this.callbackCenter = galnofen.getGalnofenServices().getCallbackCenter();
	}

	/**
	 * The cast holds only while each subclass passes itself as T.
	 */
	@SuppressWarnings("unchecked")
	public T setCallback(C callback) {
		this.callback = callback;
		return (T) this;
	}

	public C getCallback() {
		return callback;
	}

	@SuppressWarnings("unchecked")
	public T setInvokeAllCallbacks(boolean invokeAllCallbacks) {
		this.invokeAllCallbacks = invokeAllCallbacks;
		return (T) this;
	}

	public boolean isInvokeAllCallbacks() {
		return invokeAllCallbacks;
	}

	@SuppressWarnings("unchecked")
	public T setCallbackContext(CallbackContext callbackContext) {
		this.callbackContext = callbackContext;
		return (T) this;
	}

	public CallbackContext getCallbackContext() {
		return callbackContext;
	}

	/** Throws when the command cannot run; subclasses add their argument checks. */
	public void validate() throws GalnofenException {
		// Subclasses call super first, so a rerun is rejected before their argument checks.
		if (executed) {
			throw ExceptionManager.newException(IllegalCommandStateException.class, "Command has already been executed");
		}
	}

	/** Marks the command run; it cannot run again. */
	protected void executed() {
		// Subclasses call this after their checks and before handing off, so a failed check leaves
		// the command runnable.
		executed = true;
	}

	/** Where the result goes: see the class comment. */
	protected C getInferredCallback() {
		// The target is resolved when called, not at construction, so listener changes up to that
		// moment count.
		return callbackCenter.getCallback(callbackClass, callback, invokeAllCallbacks);
	}

	public abstract R execute();
}
