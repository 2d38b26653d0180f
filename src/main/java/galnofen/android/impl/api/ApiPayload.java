package galnofen.android.impl.api;

import org.json.JSONArray;

/**
 * A reply: the id the server gave the call, its params, on failure its error, and the methods
 * the server invokes with it.
 */
public class ApiPayload {
	private final String apiId;
	private final ApiParams apiParams;
	private final ApiError apiError;
	private final JSONArray invocations;

	public ApiPayload(String apiId, ApiParams apiParams, ApiError apiError) {
		// A reply that invokes no methods; getInvocations then returns null.
		this(apiId, apiParams, apiError, null);
	}

	/**
	 * Nothing is checked here; the fields are kept as given and never change.
	 */
	public ApiPayload(String apiId, ApiParams apiParams, ApiError apiError, JSONArray invocations) {
		this.apiId = apiId;
		this.apiParams = apiParams;
		this.apiError = apiError;
		this.invocations = invocations;
	}

	public String getApiId() {
		return apiId;
	}

	public ApiParams getApiParams() {
		return apiParams;
	}

	/** Null on success. */
	public ApiError getApiError() {
		return apiError;
	}

	/** The reply's "invocations", [{method, params}], or null. */
	public JSONArray getInvocations() {
		return invocations;
	}
}
