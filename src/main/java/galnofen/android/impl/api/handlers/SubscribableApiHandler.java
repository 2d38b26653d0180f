/*
 * Delivers the outcome of an API call to every subscribed listener. Listeners join with subscribe
 * and leave with unsubscribe. handleResponse and handleFailure each walk the listener list and
 * call onApiResult. On failure the exception comes from the payload's ApiError, converted using
 * the class given to the constructor, or is a generic GalnofenException when the payload has no
 * ApiError.
 */
package galnofen.android.impl.api.handlers;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiError;
import galnofen.android.impl.api.ApiPayload;

abstract public class SubscribableApiHandler extends BaseApiHandler {

	/**
	 * A copy-on-write list iterates over a snapshot, so a listener can unsubscribe while a
	 * notification loop is running without a ConcurrentModificationException.
	 */
	private final List<SubscribableApiHandlerListener> listeners = new CopyOnWriteArrayList<SubscribableApiHandlerListener>();
	private final Class<? extends GalnofenException> boundedExceptionClass;

	public SubscribableApiHandler(Class<? extends GalnofenException> boundedExceptionClass) {
		this.boundedExceptionClass = boundedExceptionClass;
	}

	public void subscribe(final SubscribableApiHandlerListener listener) {
		// Null and already present listeners are ignored, so a listener is notified at most once
		// per outcome.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unsubscribe(final SubscribableApiHandlerListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	@Override public void handleResponse(Api api, ApiPayload payload) {
		final Iterator<SubscribableApiHandlerListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			final SubscribableApiHandlerListener listener = iter.next();
			// Every subscriber receives every successful payload; a listener has to work out for
			// itself whether the payload belongs to its own request.
			listener.onApiResult(payload, true, null);
		}
	}

	@Override public void handleFailure(Api api, ApiPayload payload) {
		ApiError error = payload.getApiError();
		String id = payload.getApiId();
		GalnofenException exception = null;
		// With no ApiError on the payload, a generic GalnofenException carrying the API id is sent
		// instead, so listeners always get a non-null exception on failure.
		if (error != null) {
			// The class passed at construction is handed to the ApiError to choose the exception
			// type.
			exception = error.getException(boundedExceptionClass);
		} else {
			exception = ExceptionManager.newException(GalnofenException.class, "Unable to determine error. id : (" + id + ")");
		}
		final Iterator<SubscribableApiHandlerListener> iter = listeners.iterator();
		while (iter.hasNext()) {
			final SubscribableApiHandlerListener listener = iter.next();
			listener.onApiResult(payload, false, exception);
		}
	}
}
