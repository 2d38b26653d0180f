/*
 * Sends tiny id create and find requests as asynchronous API calls. Each method resolves its
 * callback through the callback center and stores it. It then binds the callback context and the
 * storage key into a "cargo" object sent with the request. Failures surface as ApiException.
 */
package galnofen.android.impl.plugins;

import java.util.HashMap;

import galnofen.android.CallbackContext;
import galnofen.android.impl.ApiException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.callback.storage.Key;
import galnofen.android.impl.optout.ChildSafe;
import galnofen.android.impl.plugin.BaseSystemPlugin;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.plugin.interfaces.SystemPlugin;
import galnofen.android.tinyid.CreateTinyIdCallback;
import galnofen.android.tinyid.FindTinyIdCallback;

import org.json.JSONException;
import org.json.JSONObject;

@Plugin(version = "5.9.4", preload = true)
@ChildSafe
public class TinyidPlugin extends BaseSystemPlugin implements galnofen.android.impl.plugin.interfaces.Plugin, SystemPlugin {

  @Override
  public void init() {
  }

  public void create(CreateTinyIdCallback tinyIdCreateCallback, CallbackContext callbackContext, boolean alsoInvokeCallbackCenter) throws ApiException {
    try {
      // The caller's callback is replaced by the callback center's resolution on the default and
      // system channels, following alsoInvokeCallbackCenter.
      tinyIdCreateCallback = getCallbackCenter().getCallbackOnDefaultAndSystemChannel(CreateTinyIdCallback.class, tinyIdCreateCallback, alsoInvokeCallbackCenter);

      JSONObject cargo = new JSONObject();
      CallbackContext.bindToCargo(cargo, callbackContext);
      Key storageKey = getCallbackCenter().storeCallback(tinyIdCreateCallback);
      storageKey.bindKeyToCargo(cargo);

      JSONObject params = new JSONObject();
      params.put("cargo", cargo);
      getGalnofenServices().getApiManager().execute("tinyIdCreate", params);
    } catch (ApiException e) {
      throw e;
    } catch (Exception e) {
      throw ExceptionManager.wrapException(ApiException.class, e);
    }
  }

  public void find(final String id, FindTinyIdCallback tinyIdFindCallback, CallbackContext callbackContext, boolean alsoInvokeCallbackCenter) throws ApiException {
    try {
      tinyIdFindCallback = getCallbackCenter().getCallbackOnDefaultAndSystemChannel(FindTinyIdCallback.class, tinyIdFindCallback, alsoInvokeCallbackCenter);

      JSONObject cargo = new JSONObject();
      CallbackContext.bindToCargo(cargo, callbackContext);
      Key storageKey = getCallbackCenter().storeCallback(tinyIdFindCallback);
      storageKey.bindKeyToCargo(cargo);

      // Params hold "tinyId" plus the cargo; create sends the cargo alone.
      JSONObject params = new JSONObject(new HashMap<String, String>() {
        {
          put("tinyId", id);
        }
      });
      params.put("cargo", cargo);
      getGalnofenServices().getApiManager().execute("tinyIdFind", params);
    } catch (ApiException e) {
      throw e;
    } catch (Exception e) {
      throw ExceptionManager.wrapException(ApiException.class, e);
    }
  }

  @Override
  public JSONObject getDefaultEnvars() throws JSONException {
    return new JSONObject();
  }
}
