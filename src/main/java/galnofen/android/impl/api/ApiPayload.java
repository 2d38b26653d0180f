package galnofen.android.impl.api;

/**
 * A reply: the id the server gave the call, its params and, on failure, its error.
 */
public class ApiPayload {
	private final String apiId;
	private final ApiParams apiParams;
	private final ApiError apiError;

	public ApiPayload(String apiId, ApiParams apiParams, ApiError apiError) {
		this.apiId = apiId;
		this.apiParams = apiParams;
		this.apiError = apiError;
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
}
