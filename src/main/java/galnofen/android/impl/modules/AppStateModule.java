/*
 * Keeps one AppState per keyspace in memory, created lazily from the store under "appState." plus
 * the keyspace. backup, restore and resolve all go through call. call stores the caller's callback
 * in the callback center, binds its key and the CallbackContext into a cargo object, and sends the
 * keyspace's current data with the device model. The Handler registered for that API method finds
 * the callback again from the cargo in the reply. Successful restore and resolve replies that
 * carry data overwrite the local state and persist it. boot must run first, since it sets services
 * and galnofenContext.
 */
package galnofen.android.impl.modules;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.appstate.AppState;
import galnofen.android.appstate.BackupAppStateCallback;
import galnofen.android.appstate.ResolveAppStateVersionConflictCallback;
import galnofen.android.appstate.RestoreAppStateCallback;
import galnofen.android.appstate.VersionConflict;
import galnofen.android.impl.ApiException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenContext;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.ModuleNotFoundException;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiParams;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.api.handlers.BaseApiHandler;
import galnofen.android.impl.module.BaseModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app states: each keyspace's values kept in the store, backed up on the backend
 * ("appStateBackup", with the device's name), restored from it ("appStateRestore": its copy, or a
 * conflict when it differs from the device's) and conflicts resolved ("appStateResolve").
 */
public class AppStateModule extends BaseModule {
	static final String BACKUP = "appStateBackup";
	static final String RESTORE = "appStateRestore";
	static final String RESOLVE = "appStateResolve";
	/**
	 * Namespaces store keys: keyspace "profile" is saved under "appState.profile".
	 */
	private static final String KEY_PREFIX = "appState.";

	/**
	 * The in-memory cache, read and filled only inside the synchronized getAppState.
	 */
	private final Map<String, AppState> states = new HashMap<String, AppState>();
	private GalnofenContext galnofenContext;

	@Override
	public void boot(GalnofenInternal galnofen) {
		super.boot(galnofen);
		galnofenContext = galnofen.getGalnofenContext();
		services.getApiHandlerRegistry().registerApiHandler(new Handler(BACKUP) {
			@Override
			void deliver(Callback callback, String keyspace, ApiParams params, CallbackContext context, GalnofenException e) {
				((BackupAppStateCallback) callback).onBackupAppState(keyspace, context, e);
			}
		});
		services.getApiHandlerRegistry().registerApiHandler(new Handler(RESTORE) {
			@Override
			void deliver(Callback callback, String keyspace, ApiParams params, CallbackContext context, GalnofenException e) {
				// The conflict is parsed only on success; a failure reply goes straight to the
				// callback with a null conflict.
				JSONObject conflict = e == null ? params.getParamAsJson("conflict") : null;
				VersionConflict versionConflict = null;
				if (conflict != null) {
					// A missing lastModified reads as 0 and so becomes the epoch.
					versionConflict = new VersionConflict(keyspace, conflict.optString("deviceName", null),
							new Date(conflict.optLong("lastModified")), conflict.optJSONObject("data"));
				} else if (e == null) {
					// Only a success without a conflict loads the server copy; with a conflict the
					// device state stays as it is until resolved.
					load(keyspace, params);
				}
				((RestoreAppStateCallback) callback).onRestoreAppState(keyspace, versionConflict, context, e);
			}
		});
		services.getApiHandlerRegistry().registerApiHandler(new Handler(RESOLVE) {
			@Override
			void deliver(Callback callback, String keyspace, ApiParams params, CallbackContext context, GalnofenException e) {
				// On a successful resolve the reply's copy, if any, replaces the local state
				// before the callback runs.
				if (e == null) {
					load(keyspace, params);
				}
				((ResolveAppStateVersionConflictCallback) callback).onResolveAppStateVersionConflict(keyspace,
						VersionConflict.ResolutionStrategy.valueOf(params.getParamAsString("strategy")), context, e);
			}
		});
	}

	public static AppStateModule getModule() throws ModuleNotFoundException {
		return GalnofenInternal.getInstance().getModule(AppStateModule.class);
	}

	/** The same object for the same keyspace, made from what was saved there. */
	public synchronized AppState getAppState(String keyspace) {
		// The first call for a keyspace reads the store. A keyspace never saved yields an AppState
		// built with null data, and later calls return the same cached object.
		AppState state = states.get(keyspace);
		if (state == null) {
			String saved = services.getStore().get(KEY_PREFIX + keyspace, this);
			try {
				state = new AppState(keyspace, this, saved == null ? null : new JSONObject(saved));
			} catch (JSONException e) {
				// A damaged value is not cached, so every later call reads it again and throws
				// again.
				throw new IllegalStateException("Saved app state " + keyspace + " is damaged", e);
			}
			states.put(keyspace, state);
		}
		return state;
	}

	public void save(String keyspace, JSONObject data) {
		// The whole keyspace is written as one JSON string, replacing what was saved before.
		services.getStore().save(KEY_PREFIX + keyspace, data.toString(), this);
	}

	public void backup(String keyspace, BackupAppStateCallback callback, CallbackContext context) throws ApiException {
		call(BACKUP, keyspace, null, callback, context);
	}

	public void restore(String keyspace, RestoreAppStateCallback callback, CallbackContext context) throws ApiException {
		call(RESTORE, keyspace, null, callback, context);
	}

	public void resolve(String keyspace, VersionConflict.ResolutionStrategy strategy,
			ResolveAppStateVersionConflictCallback callback, CallbackContext context) throws ApiException {
		call(RESOLVE, keyspace, strategy, callback, context);
	}

	/** Sends the keyspace's values; the reply goes to the callback. */
	private void call(String method, String keyspace, VersionConflict.ResolutionStrategy strategy, Callback callback,
			CallbackContext context) throws ApiException {
		try {
			JSONObject cargo = new JSONObject();
			CallbackContext.bindToCargo(cargo, context);
			// The stored callback is found again by Handler.handle through the key bound into the
			// cargo.
			services.getCallbackCenter().storeCallback(callback).bindKeyToCargo(cargo);
			JSONObject params = new JSONObject();
			params.put("keyspace", keyspace);
			// getAppState creates the state if needed, so even a keyspace never used sends its
			// current, possibly empty, data.
			params.put("data", getAppState(keyspace).toJson());
			params.put("deviceName", galnofenContext.getDeviceModel());
			// putOpt skips null, so backup and restore send no "strategy" key at all.
			params.putOpt("strategy", strategy == null ? null : strategy.name());
			params.put("cargo", cargo);
			services.getApiManager().execute(method, params);
		} catch (ApiException e) {
			// ApiException passes through unchanged; anything else, such as a JSONException or the
			// IllegalStateException from getAppState, is wrapped as one.
			throw e;
		} catch (Exception e) {
			throw ExceptionManager.wrapException(ApiException.class, e);
		}
	}

	/** Loads the reply's copy of the keyspace, when it has one, and keeps it on the device. */
	private void load(String keyspace, ApiParams params) {
		JSONObject data = params.getParamAsJson("data");
		if (data != null) {
			AppState state = getAppState(keyspace);
			state.load(data);
			// Saving right after loading keeps the restored copy across restarts.
			state.save();
		}
	}

	/**
	 * The shared reply path of the three API methods; each subclass supplies only deliver, which
	 * casts the callback to its own type.
	 */
	private abstract class Handler extends BaseApiHandler {
		private final String method;

		Handler(String method) {
			this.method = method;
		}

		@Override
		public String getApiMethod() {
			return method;
		}

		abstract void deliver(Callback callback, String keyspace, ApiParams params, CallbackContext context, GalnofenException e);

		@Override
		public void handleResponse(Api api, ApiPayload payload) {
			handle(payload, null);
		}

		@Override
		public void handleFailure(Api api, ApiPayload payload) {
			// A failure turns the API error into a GalnofenException and otherwise follows the
			// same path as a success.
			handle(payload, payload.getApiError().getException(GalnofenException.class));
		}

		private void handle(ApiPayload payload, GalnofenException e) {
			ApiParams params = payload.getApiParams();
			Callback callback = services.getCallbackCenter().retrieveCallback(params.getCargo());
			// When no callback is found for the cargo, the reply is dropped without any notice.
			if (callback != null) {
				deliver(callback, params.getParamAsString("keyspace"), params, params.getCallbackContext(), e);
			}
		}
	}
}
