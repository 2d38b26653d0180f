/*
 * Bridges the executable framework to a subscribable API handler in two phases, and requestSent
 * decides which phase a run is in. The first run looks up the handler registered under method and
 * subscribes to it. It then lets the subclass fill param and cargo through request, tags the cargo
 * with the request context id and sends the call. When the handler later calls onApiResult with a
 * matching payload, the payload and outcome are stored and reRun triggers a second run. That run
 * passes them to response or to responseFail plus handleException. cleanUp unsubscribes so the
 * shared handler stops calling back.
 */
package galnofen.android.impl.executables;

import java.util.concurrent.atomic.AtomicBoolean;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ApiExecutorContext;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.api.ApiHandler;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.api.handlers.SubscribableApiHandler;
import galnofen.android.impl.api.handlers.SubscribableApiHandlerListener;
import galnofen.android.impl.util.Logger;

import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public abstract class ApiHandlerExecutable<R extends ExecutableResult, C extends ApiExecutorContext> extends GeneralExecutable<R, C>
		implements SubscribableApiHandlerListener {

	private final static Logger LOGGER = new Logger(ApiHandlerExecutable.class);
	/**
	 * The key under which the request context id travels in the cargo, so a response can be
	 * matched to the executable that sent it.
	 */
	private static final String KEY_CONTEXT_ID = "galnofen:reqCtxId";
	private final String method;
	private SubscribableApiHandler apiHandler;
	private Executor<C> executor;
	private ApiPayload payload;
	/**
	 * When true, any result whose cargo lacks the key or carries another context's id is ignored.
	 */
	protected boolean contextAware = true;
	private GalnofenException apiException = null;
	private boolean responseOk = true;
	/**
	 * It starts false and flips once on the first run; every later run is treated as response
	 * handling.
	 */
	private final AtomicBoolean requestSent = new AtomicBoolean(false);

	/**
	 * if contextAware, will only handle request with context of its requester
	 * resuming execution Executable remains responsible for matching request
	 * and response data.
	 */
	protected ApiHandlerExecutable(String method, Class<R> resultClass) {
		super(resultClass, ExecutableType.ASYNC);
		this.method = method;
		// With zero retries, the first timeout decrements the counter to -1, which is not above 0,
		// so handleAsyncTimeout reports a timeout instead of re-running.
		this.retriesRemaining.set(0);
	}

	@Override public void onApiResult(ApiPayload payload, boolean isSuccess, GalnofenException exception) {
		boolean shouldHandleApi = true;
		if (contextAware) {
			JSONObject cargo = payload.getApiParams().getCargo();
			if (cargo.has(KEY_CONTEXT_ID)) {
				// The handler notifies all subscribers, so this comparison is what keeps one
				// executable from consuming another request's response.
				shouldHandleApi = cargo.optString(KEY_CONTEXT_ID, "").equals(getRequestContext().getId());
			} else {
				shouldHandleApi = false;
			}
		}
		if (shouldHandleApi) {
			this.payload = payload;
			apiException = exception;
			responseOk = isSuccess;
			// The fields are stored before reRun because the resumed run reads payload, responseOk
			// and apiException in its response branch.
			reRun();
		}
	}

	/**
	 * Fills in the request specific values.
	 * 
	 * @param param
	 * @param cargo
	 */
	protected abstract void request(C executorContext, ResultCollection resultCollection, JSONObject param, JSONObject cargo) throws Exception;

	protected abstract R response(ApiPayload response, ApiParams params, C executorContext, ResultCollection resultCollection) throws Exception;

	/**
	 * Handle unsuccessful case to retrieve information. Optional.
	 */
	protected void responseFail(ApiPayload response, ApiParams params, C executorContext, ResultCollection resultCollection) throws Exception {
	}

	@Override public void cleanUp() {
		if (apiHandler != null) {
			apiHandler.unsubscribe(this);
		}
		executor = null;
		payload = null;
		super.cleanUp();
	}

	@Override public ScheduledExecutable<R, C> withExecutor(Executor<C> executor) {
		this.executor = executor;
		return super.withExecutor(executor);
	}

	@SuppressWarnings("unchecked") @Override
	public void run(C executorContext, ResultCollection resultCollection) throws Exception {
		// compareAndSet makes the request phase happen exactly once, even if run is invoked
		// concurrently.
		if (requestSent.compareAndSet(false, true)) {
			ApiHandler handler = executorContext.getApiManager().getApiHandlerRegistry().getApiHandler(method);
			if (handler instanceof SubscribableApiHandler) {
				apiHandler = (SubscribableApiHandler) handler;
				apiHandler.subscribe(this);
				JSONObject param = new JSONObject();
				JSONObject cargo = new JSONObject();
				request(executorContext, resultCollection, param, cargo);
				// If request already set a result, no API call is made and the run only logs that
				// it skipped the call.
				if (getResult() == null) {
					if (contextAware) {
						// The id is added after request, so it overwrites any value the subclass
						// put under the same key.
						cargo.put(KEY_CONTEXT_ID, getRequestContext().getId());
					}
					// onApiResult reads this cargo back from the payload's params to decide
					// whether the response belongs here.
					param.put("cargo", cargo);
					executorContext.getApiManager().execute(method, param);
				} else {
					LOGGER.d("Skipping api " + method);
				}
			} else {
				// A handler that can't be subscribed to could never deliver a response, so the
				// executable fails at once.
				handleException(ExceptionManager.newException(GalnofenException.class));
				LOGGER.e(" Api handler " + method + " is not an instance of SubscribableApiHandler.");
			}
		} else {
			LOGGER.d("Handling Api with contextId " + payload.getApiParams().getCargo().optString(KEY_CONTEXT_ID, ""));
			if (responseOk) {
				// If response returns null, no result is set here.
				R result = response(payload, payload.getApiParams(), executorContext, resultCollection);
				if (result != null) {
					setResult(result);
				}
			} else {
				// responseFail runs before the failure is reported, so a subclass can still pull
				// information from the failed payload.
				responseFail(payload, payload.getApiParams(), executorContext, resultCollection);
				handleException(apiException);
			}
		}
	}
}
