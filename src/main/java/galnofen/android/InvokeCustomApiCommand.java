package galnofen.android;

import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.api.ApiHandlerRegistry;
import galnofen.android.impl.api.handlers.CustomApiHandler;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;

import org.json.JSONObject;

/**
 * Calls one of the app's server methods (a custom API). Obtained from
 * {@link CustomApis#invokeApi(String, JSONObject)}; the result goes to
 * {@link InvokeCustomApiCallback#onInvokeCustomApi}, as does a failure to run (validate included).
 * Galnofen must be ready and authorized.
 */
public class InvokeCustomApiCommand extends Command<InvokeCustomApiCommand, InvokeCustomApiCallback, Void> {
	private static final Logger LOGGER = new Logger(InvokeCustomApiCommand.class);

	private final String apiMethod;
	private final JSONObject apiParams;

	InvokeCustomApiCommand(GalnofenInternal galnofen, String apiMethod, JSONObject apiParams) {
		super(galnofen, InvokeCustomApiCallback.class);
		this.apiMethod = apiMethod;
		this.apiParams = apiParams;
	}

	public String getApiMethod() {
		return apiMethod;
	}

	public JSONObject getApiParams() {
		return apiParams;
	}

	@Override
	public InvokeCustomApiCommand setCallback(InvokeCustomApiCallback callback) {
		return super.setCallback(callback);
	}

	@Override
	public InvokeCustomApiCallback getCallback() {
		return super.getCallback();
	}

	@Override
	public InvokeCustomApiCommand setInvokeAllCallbacks(boolean invokeAllCallbacks) {
		return super.setInvokeAllCallbacks(invokeAllCallbacks);
	}

	@Override
	public boolean isInvokeAllCallbacks() {
		return super.isInvokeAllCallbacks();
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		// Null and "" are rejected; a blank name such as " " passes.
		if (apiMethod == null || apiMethod.length() == 0) {
			throw ExceptionManager.newException(IllegalCommandStateException.class, "Argument 'apiMethod' cannot be empty");
		}
	}

	/**
	 * Sends the call with the callback kept under a key and the callback context, both in the
	 * cargo that the server echoes; the reply reaches them through the method's CustomApiHandler.
	 */
	@Override
	public Void execute() {
		// Created outside the try so that the catch can take back a callback already stored under
		// its key.
		JSONObject cargo = new JSONObject();
		try {
			validate();
			GalnofenUtil.assertGalnofenReadyAndAuthorized();
			GalnofenServices services = galnofen.getGalnofenServices();
			// Copied through its JSON text so the caller's object stays unchanged. For example,
			// {"level":3} becomes {"level":3,"cargo":{...}} only in the copy, and a caller's own
			// "cargo" key is replaced there.
			JSONObject params = apiParams == null ? new JSONObject() : new JSONObject(apiParams.toString());
			CallbackContext.bindToCargo(cargo, callbackContext);
			// The callback is stored before the send, so a quick reply can already find it by the
			// key in the cargo.
			callbackCenter.storeCallback(getInferredCallback()).bindKeyToCargo(cargo);
			params.put("cargo", cargo);
			ApiHandlerRegistry registry = services.getApiHandlerRegistry();
			// One handler per method name, registered on the first call and reused after that. A
			// handler already registered under apiMethod is kept, whatever its kind.
			if (registry.getApiHandler(apiMethod) == null) {
				registry.registerApiHandler(new CustomApiHandler(apiMethod, callbackCenter));
			}
			// Marked as executed only once everything is prepared, right before the send.
			executed();
			services.getApiManager().execute(apiMethod, params);
		} catch (Exception e) {
			LOGGER.w(e);
			callbackCenter.retrieveCallback(cargo); // not sent: forget the kept callback
			// Reported synchronously, on the caller's thread.
			getInferredCallback().onInvokeCustomApi(apiMethod, apiParams, callbackContext,
					ExceptionManager.wrapException(GalnofenException.class, e));
		}
		return null;
	}
}
