package galnofen.android.impl.api;

/**
 * Receives the replies of one server method.
 */
public interface ApiHandler {
	String getApiMethod();

	void handleResponse(Api api, ApiPayload payload);

	/** A reply carrying an error, or a call that could not be made (error with shouldRetry). */
	void handleFailure(Api api, ApiPayload payload);
}
