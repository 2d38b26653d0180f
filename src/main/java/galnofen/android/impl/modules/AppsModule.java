/*
 * Asks the backend for one page of apps at a time. find stores a PageRequest holding the command
 * and the caller's callback in the callback center, binds its key and the callback context into
 * the cargo, and sends the app ids and offset as "findApps". FindAppsApiHandler, registered at
 * boot, takes the PageRequest back from the reply's cargo. It then delivers either the parsed apps
 * with a command for the next page, or the failure.
 */
package galnofen.android.impl.modules;

import java.util.ArrayList;

import galnofen.android.App;
import galnofen.android.CallbackContext;
import galnofen.android.FindAppsCallback;
import galnofen.android.FindAppsCommand;
import galnofen.android.GalnofenException;
import galnofen.android.impl.ApiException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.ModuleNotFoundException;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.api.handlers.BaseApiHandler;
import galnofen.android.impl.module.BaseModule;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds apps of the backend's catalogue (server method "findApps", one page a call).
 */
public class AppsModule extends BaseModule {
	static final String FIND_APPS = "findApps";

	@Override
	public void boot(GalnofenInternal galnofen) {
		super.boot(galnofen);
		services.getApiHandlerRegistry().registerApiHandler(new FindAppsApiHandler());
	}

	public static AppsModule getModule() throws ModuleNotFoundException {
		return GalnofenInternal.getInstance().getModule(AppsModule.class);
	}

	/** Asks for the command's page; the reply goes to the callback. */
	public void find(FindAppsCommand command, FindAppsCallback callback) throws ApiException {
		try {
			JSONObject cargo = new JSONObject();
			CallbackContext.bindToCargo(cargo, command.getCallbackContext());
			// The command is wrapped with the callback so that the reply handler can build the
			// next page from it.
			services.getCallbackCenter().storeCallback(new PageRequest(command, callback)).bindKeyToCargo(cargo);
			JSONObject params = new JSONObject();
			params.put("appIds", new JSONArray(command.getAppIds()));
			params.put("offset", command.getOffset());
			params.put("cargo", cargo);
			// Any exception other than ApiException, such as a JSONException, is rethrown wrapped
			// as ApiException.
			services.getApiManager().execute(FIND_APPS, params);
		} catch (ApiException e) {
			throw e;
		} catch (Exception e) {
			throw ExceptionManager.wrapException(ApiException.class, e);
		}
	}

	private class FindAppsApiHandler extends BaseApiHandler {
		@Override
		public String getApiMethod() {
			return FIND_APPS;
		}

		@Override
		public void handleResponse(Api api, ApiPayload payload) {
			JSONObject cargo = payload.getApiParams().getCargo();
			PageRequest request = services.getCallbackCenter().retrieveCallback(cargo);
			// No stored request for this cargo means the reply is dropped without calling anyone.
			if (request == null) {
				return;
			}
			CallbackContext callbackContext = payload.getApiParams().getCallbackContext();
			ArrayList<App> apps = new ArrayList<App>();
			JSONArray found = payload.getApiParams().getParams().optJSONArray("apps");
			// A reply without an "apps" array yields an empty list, not null.
			for (int i = 0; found != null && i < found.length(); i++) {
				apps.add(new App(found.optJSONObject(i)));
			}
			// A reply with nextOffset 20 yields request.command.nextPage(20). Without nextOffset,
			// more is null, which marks the last page.
			FindAppsCommand more = payload.getApiParams().getParams().has("nextOffset")
					? request.command.nextPage(payload.getApiParams().getParams().optInt("nextOffset")) : null;
			request.onFindApps(apps, more, callbackContext, null);
		}

		@Override
		public void handleFailure(Api api, ApiPayload payload) {
			PageRequest callback = services.getCallbackCenter().retrieveCallback(payload.getApiParams().getCargo());
			if (callback != null) {
				// A failure delivers null apps and a null next page, with the error converted to a
				// GalnofenException.
				callback.onFindApps(null, null, payload.getApiParams().getCallbackContext(),
						payload.getApiError().getException(GalnofenException.class));
			}
		}
	}

	/** A page asked for: the command, and where its result goes. */
	private static class PageRequest implements FindAppsCallback {
		final FindAppsCommand command;
		final FindAppsCallback callback;

		PageRequest(FindAppsCommand command, FindAppsCallback callback) {
			this.command = command;
			this.callback = callback;
		}

		@Override
		public void onFindApps(ArrayList<App> apps, FindAppsCommand more, CallbackContext callbackContext, GalnofenException e) {
			// Only forwards; the wrapper exists to carry the command through the callback center.
			callback.onFindApps(apps, more, callbackContext, e);
		}
	}
}
