/*
 * Connects the host plugin framework's lifecycle, takeover requests, app events and purchase
 * tracking to the Tapjoy SDK. init connects with the envars sdkKey. On a successful connect the
 * plugin sets the user id, registers the currency listener and prefetches the placements flagged
 * "cache". loadTakeover either reuses a prefetched placement or creates a new one, and the inner
 * placement listener finds the pending request in takeoverRequests by placement name to report
 * load, dismiss or failure. After each dismissal the placement is requested again and the currency
 * balance is queried, which can lead to an automatic spend that is credited through
 * "genAppCredits".
 */
package galnofen.android.impl.plugins;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import galnofen.android.CallbackContext;
import galnofen.android.appevent.ReportAppEventCallback;
import galnofen.android.appevent.impl.TrackIapCallback;
import galnofen.android.appevent.impl.TrackIapInfo;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.method.MethodRouter;
import galnofen.android.impl.optout.ChildSafe;
import galnofen.android.impl.plugin.BasePlugin;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.plugin.callbacks.LateActivityLifecycleCallback;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.util.Mappings;
import galnofen.android.takeover.TakeoverAvailability;
import galnofen.android.takeover.TakeoverException;
import galnofen.android.takeover.TakeoverFeatureNotSupportedException;
import galnofen.android.takeover.TakeoverShowNotCalledException;
import galnofen.android.takeover.impl.TakeoverRequest;
import galnofen.android.takeover.impl.plugin.interfaces.TakeoverPlugin;

import org.json.JSONException;
import org.json.JSONObject;

@Plugin(minimumOSVersion = Build.VERSION_CODES.GINGERBREAD, preload = true, version = "5.9.4")
@ChildSafe
public class TapjoyPlugin extends BasePlugin implements TJConnectListener, ReportAppEventCallback, TrackIapCallback, ActivityLifecycleCallback,
    EnvarsLifecycleCallback, LateActivityLifecycleCallback, galnofen.android.impl.plugin.interfaces.Plugin, TakeoverPlugin {
  private static Logger LOGGER = new Logger(TapjoyPlugin.class);
  /**
   * Pending takeover requests keyed by placement name, so there is at most one per name and a
   * later put replaces an earlier one; entries are removed on failure, on unavailable content and
   * on dismissal.
   */
  private HashMap<String, TakeoverRequest> takeoverRequests = new HashMap<String, TakeoverRequest>();
  /**
   * Holds only placements created by prefetchPlacements; loadTakeover does not add the placements
   * it creates for names missing here.
   */
  private HashMap<String, TJPlacement> placements = new HashMap<String, TJPlacement>();
  private final TapjoyCurrencyProxy currencyProxy = new TapjoyCurrencyProxy();
  /**
   * Amount of an automatic spend that is in flight: 0 means none, it is set to the balance before
   * spendCurrency, and it is read and reset when the spend response arrives.
   */
  private final AtomicInteger currencyEarned = new AtomicInteger(0);

  /**
   * One instance is created per placement. Each callback looks up the pending request by placement
   * name; callbacks for placements with no pending request, such as prefetches, only log or
   * refresh.
   */
  private class TJPlacementProxy implements TJPlacementListener {

    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
      String name = tjPlacement.getName();
      // Available content is left for onContentReady to handle; only the unavailable case resolves
      // the pending request, failing it and dropping it from the map.
      if (tjPlacement.isContentAvailable()) {
        LOGGER.v("TJPlacement %s onRequestSuccess:Content is available.", name);
      } else {
        LOGGER.v("TJPlacement %s onRequestSuccess:Content is unavailable.", name);
        TakeoverRequest takeoverRequest = takeoverRequests.get(name);
        if (takeoverRequest != null) {
          takeoverRequest.getCallback().onFailTakeover(
            takeoverRequest.getTakeoverEvent(),
            ExceptionManager.newException(TakeoverException.class, "onRequestSuccess:Content is unavailable for this TJPlacement."));
          takeoverRequests.remove(name);
        }
      }
    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
      String placementName = tjPlacement.getName();
      LOGGER.v("TJPlacement %s onRequestFailure: Error -- %s", placementName, tjError.message);
      TakeoverRequest takeoverRequest = takeoverRequests.get(placementName);
      if (takeoverRequest != null) {
        takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(),
          ExceptionManager.newException(TakeoverException.class, tjError.message));
        takeoverRequests.remove(placementName);
      }
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
      String placementName = tjPlacement.getName();
      LOGGER.v("TJPlacement %s onContentReady", placementName);
      TakeoverRequest takeoverRequest = takeoverRequests.get(placementName);
      if (takeoverRequest != null) {
        takeoverRequest.getCallback().onLoadTakeover(takeoverRequest.getTakeoverEvent(), takeoverRequest.getTakeoverResponse());
        // The request stays in the map while the built-in view is shown so onContentDismiss can
        // report the dismissal; if the response declines the built-in view, a
        // TakeoverShowNotCalledException is recorded and reported as a failure.
        if (takeoverRequest.getTakeoverResponse().isShowBuiltInView()) {
          tjPlacement.showContent();
        } else {
          TakeoverException e = ExceptionManager.newException(TakeoverShowNotCalledException.class);
          takeoverRequest.getTakeoverEvent().addException(e);
          takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(), e);
        }
      }
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
      LOGGER.v("onContentShow: %s", tjPlacement.getName());
    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
      String placementName = tjPlacement.getName();
      TakeoverRequest takeoverRequest = takeoverRequests.get(placementName);
      if (takeoverRequest != null) {
        takeoverRequest.getCallback().onDismissTakeover(takeoverRequest.getTakeoverEvent());
        takeoverRequests.remove(placementName);
      } else {
        LOGGER.d("TJPlacement %s onContentDismiss, takeoverRequest not found for callback", placementName);
      }
      // Only prefetched placements are re-requested, so the next takeover for that name can find
      // content ready.
      if (placements.get(placementName) != null) {
        placements.get(placementName).requestContent();
      }
      // Each dismissal triggers a balance check, which can start the automatic currency spend.
      handleManagedCurrency();
    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {
      try {
        JSONObject param = new JSONObject();
        param.put("packageId", productId);
        // The product id is passed as "packageId" to the "requestPurchase" method handler; a JSON
        // error is only logged.
        MethodRouter.route("requestPurchase", param, getGalnofenServices().getMethodHandlerRegistry());
      } catch (JSONException e) {
        LOGGER.e(e);
      }
    }

    @Override
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {
      try {
        // Reports the reward as app credits under the "offerwall" feature, with placement name and
        // guid, action request id and token, and the item id in meta; for example, itemId "gems"
        // with quantity 5 sends qty 5.
        JSONObject meta = new JSONObject();
        JSONObject placementInfo = new JSONObject();
        placementInfo.put("name", tjPlacement.getName());
        placementInfo.put("guid", tjPlacement.getGUID());
        meta.put("placement", placementInfo);
        JSONObject actionInfo = new JSONObject();
        actionInfo.put("requestId", tjActionRequest.getRequestId());
        actionInfo.put("token", tjActionRequest.getToken());
        meta.put("actionRequest", actionInfo);
        meta.put("itemId", itemId);

        JSONObject params = new JSONObject();
        params.put("plugin", getName());
        params.put("feature", "offerwall");
        params.put("qty", quantity);
        params.put("meta", meta);
        getGalnofenServices().getApiManager().execute("genAppCredits", params);
      } catch (Exception e) {
        LOGGER.e(e);
      }
    }

  }

  @Override
  public void init() {
    String sdkKey = getEnvars().optString("sdkKey");
    // optString yields "" for a missing key, so a missing or empty sdkKey both skip connecting.
    if (sdkKey.equals("")) {
      LOGGER.e("[TapjoyPlugin] Parse Envars Error");
    } else {
      Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
      if (isDebug()) {
        connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
      }
      // disable advertising id check when Google Play services is not integrated
      try {
        ApplicationInfo ai = getGalnofenContext().getContext().getPackageManager().getApplicationInfo(getGalnofenContext().getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = ai.metaData;
        if (metaData != null) {
          // The flag is added only when the metadata bundle exists and lacks that key; a null
          // bundle adds no flag.
          if (!metaData.containsKey("com.google.android.gms.version")) {
            connectFlags.put("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", "true");
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        LOGGER.w(e);
      }
      // Uses the application context, and this instance receives onConnectSuccess or
      // onConnectFailure.
      Tapjoy.connect(getGalnofenContext().getContext().getApplicationContext(), sdkKey, connectFlags, this);
      Tapjoy.setDebugEnabled(isDebug());
    }
  }

  @Override
  public void onStart(Activity activity) {
    // The framework's start runs before the SDK's, and in onStop the SDK stops before the
    // framework, mirroring that order.
    super.onStart(activity);
    Tapjoy.onActivityStart(activity);
  }

  @Override
  public void onStop(Activity activity) {
    Tapjoy.onActivityStop(activity);
    super.onStop(activity);
  }

  @Override
  public void onEnvarsUpdate() {
    Tapjoy.setDebugEnabled(isDebug());
    // Prefetching does nothing until connected; onConnectSuccess prefetches as well, so envars
    // that arrive either before or after the connect are both covered.
    prefetchPlacements();
  }

  @Override
  public void onEnvarsLoad() {
    onEnvarsUpdate();
  }

  @Override
  public void onConnectSuccess() {
    LOGGER.d("Tapjoy: onConnectSuccess");
    // The Tapjoy user id is the install id.
    Tapjoy.setUserID(getGalnofenContext().getDeviceIdentifiers().getInstallId().getId());
    Tapjoy.setEarnedCurrencyListener(currencyProxy);
    prefetchPlacements();
  }

  @Override
  public void onConnectFailure() {
    LOGGER.d("Tapjoy: onConnectFailure");
  }

  private void prefetchPlacements() {
    // Placement names are the keys of the "takeover" feature params, and only names whose "cache"
    // is true and that are not yet stored are prefetched. For example,
    // {"p1":{"cache":true},"p2":{}} creates p1 only, and a repeated call creates nothing new.
    if (Tapjoy.isConnected()) {
      JSONObject takeoverIds = getFeatureParams("takeover");
      if (takeoverIds != null) {
        Iterator<String> keys = takeoverIds.keys();
        while (keys.hasNext()) {
          String placementName = keys.next();
          boolean cache = JsonHelper.traverse(takeoverIds, placementName, "cache").asBoolean(false);
          if (placementName != null && !placements.containsKey(placementName) && cache) {
            TJPlacement placement = new TJPlacement(getGalnofenContext().getContext(), placementName, new TJPlacementProxy());
            placement.requestContent();
            placements.put(placementName, placement);
          }
        }
      }
    }
  }

  @Override
  public TakeoverRequest setDefaultValues(TakeoverRequest takeoverRequest) {
    if (takeoverRequest.getFeature() == null) {
      takeoverRequest.setFeature("takeover");
    }
    return takeoverRequest;
  }

  @Override
  public TakeoverAvailability getAvailability(TakeoverRequest takeoverRequest) {
    // count is 1 only when online, enabled and connected. For a prefetched placement it is further
    // multiplied by content available and ready, and the second argument records whether the
    // placement was prefetched. For example, a prefetched placement that is available but not
    // ready gives count 0 with true, while an unprefetched name gives count 1 with false.
    int count = (getGalnofenContext().isOnline() && isEnabled() && Tapjoy.isConnected()) ? 1 : 0;
    TJPlacement placement = placements.get(takeoverRequest.getParam());
    TakeoverAvailability availability;
    if (placement != null) {
      count *= placement.isContentAvailable() && placement.isContentReady() ? 1 : 0;
      availability = new TakeoverAvailability(count, true);
    } else {
      availability = new TakeoverAvailability(count, false);
    }
    return availability;
  }

  @Override
  public boolean isAvailable(TakeoverRequest takeoverRequest) {
    // Unlike getAvailability, this does not check isEnabled or any placement state.
    return getGalnofenContext().isOnline() && Tapjoy.isConnected() && takeoverRequest.getFeature().equals("takeover");
  }

  @Override
  public void loadTakeover(TakeoverRequest takeoverRequest) {
    if (takeoverRequest.getFeature().equals("takeover")) {
      TJPlacement placement = placements.get(takeoverRequest.getParam()); // reuse
                                                                          // existing
                                                                          // placements
      if (placement == null) {
        // The request is stored before requestContent so the listener callbacks can find it by
        // name.
        TJPlacement newPlacement = new TJPlacement(getGalnofenContext().getContext(), takeoverRequest.getParam(), new TJPlacementProxy());
        takeoverRequests.put(newPlacement.getName(), takeoverRequest);
        newPlacement.requestContent();
      } else {
        // For a prefetched placement there are three cases. Available and ready loads it and then
        // shows or fails. Available but not ready fails and asks the caller to retry. Not
        // available fails and fetches again for later.
        if (placement.isContentAvailable()) {
          if (placement.isContentReady()) {
            takeoverRequest.getCallback().onLoadTakeover(takeoverRequest.getTakeoverEvent(), takeoverRequest.getTakeoverResponse());
            if (takeoverRequest.getTakeoverResponse().isShowBuiltInView()) {
              // The request is stored before showContent so the dismiss callback can resolve it.
              takeoverRequests.put(placement.getName(), takeoverRequest);
              placement.showContent();
            } else {
              TakeoverException e = ExceptionManager.newException(TakeoverShowNotCalledException.class);
              takeoverRequest.getTakeoverEvent().addException(e);
              takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(), e);
            }

          } else {
            takeoverRequest.getCallback().onFailTakeover(
              takeoverRequest.getTakeoverEvent(),
              ExceptionManager.newException(TakeoverException.class, "TJPlacement has available content but has not finish fetching yet. Try again later."));
          }
        } else {
          takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(),
            ExceptionManager.newException(TakeoverException.class, "TJPlacement has no available content."));
          placement.requestContent();
        }
      }
    } else {
      // Any feature other than "takeover" fails with an unsupported-feature exception naming that
      // feature.
      TakeoverException e = ExceptionManager.newException(TakeoverFeatureNotSupportedException.class, takeoverRequest.getFeature());
      takeoverRequest.getTakeoverEvent().addException(e);
      takeoverRequest.getCallback().onFailTakeover(takeoverRequest.getTakeoverEvent(), e);
    }
  }

  @Override
  public void onReportAppEvent(String eventName, Map<String, String> parameters, Activity activity, CallbackContext callbackContext) {
    // The event name is mapped through the envars "ppa" and "events" tables; a null result means
    // no mapping, so neither, one or both SDK calls may fire.
    String actionId = new Mappings<String>(getEnvars().optJSONObject("ppa")).map(eventName);
    String tjevent = new Mappings<String>(getEnvars().optJSONObject("events")).map(eventName);
    if (actionId != null) {
      LOGGER.d("Tapjoy ActionComplete %s.", actionId);
      Tapjoy.actionComplete(actionId);
    }
    if (tjevent != null) {
      LOGGER.d("Tapjoy Track Event: %s", tjevent);
      Tapjoy.trackEvent(tjevent);
    }
  }

  /**
   * Only completed purchases are reported to the SDK; request, cancel, fail and restore events do
   * nothing.
   */
  @Override
  public void onPurchaseEventRequest(TrackIapInfo trackIapInfo) {

  }

  @Override
  public void onPurchaseEventComplete(TrackIapInfo trackIapInfo) {
    // Purchase tracking is off unless the "trackIap" envar is true.
    if (getEnvars().optBoolean("trackIap", false)) {
      Tapjoy.trackPurchase(trackIapInfo.getVirtualGoodId(), trackIapInfo.getCurrency(), trackIapInfo.getPrice(), trackIapInfo.getOrderId());
    }
  }

  @Override
  public void onPurchaseEventCancel(TrackIapInfo trackIapInfo) {

  }

  @Override
  public void onPurchaseEventFail(TrackIapInfo trackIapInfo, HashMap<String, String> error) {

  }

  @Override
  public void onRestoreEventRequest() {

  }

  @Override
  public void onRestoreEventComplete(HashMap<String, String> params) {

  }

  @Override
  public void onRestoreEventFail(HashMap<String, String> error) {

  }

  /**
   * Handles the managed-currency chain: getCurrencyBalance leads to onGetCurrencyBalanceResponse,
   * then spendCurrency, then onSpendCurrencyResponse, which reports the credits.
   */
  private class TapjoyCurrencyProxy implements TJEarnedCurrencyListener, TJGetCurrencyBalanceListener, TJSpendCurrencyListener {

    @Override
    public void onEarnedCurrency(String currencyName, int balance) {
      LOGGER.d("Tapjoy onEarnedCurrency: %s (%d)", currencyName, balance);
    }

    @Override
    public void onSpendCurrencyResponse(String currencyName, int balance) {
      LOGGER.d("Tapjoy onSpendCurrencyResponse: %s (%d)", currencyName, balance);
      try {
        JSONObject meta = new JSONObject();
        meta.put("currencyName", currencyName);

        JSONObject params = new JSONObject();
        params.put("plugin", getName());
        params.put("feature", "offerwall");
        // qty is the spent amount from currencyEarned, not the balance argument, and resetting the
        // counter to 0 allows the next spend. For example, a balance of 30 is stored, spent,
        // reported here as qty 30, and the counter returns to 0.
        params.put("qty", currencyEarned.getAndSet(0));
        params.put("meta", meta);
        getGalnofenServices().getApiManager().execute("genAppCredits", params);
      } catch (Exception e) {
        LOGGER.e(e);
      }
    }

    @Override
    public void onSpendCurrencyResponseFailure(String reason) {
      LOGGER.d("Tapjoy onSpendCurrencyResponseFailure: %s", reason);
    }

    @Override
    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
      LOGGER.d("Tapjoy onGetCurrencyBalanceResponse: %s (%d)", currencyName, balance);

      if (getEnvars().optBoolean("autoSpendManagedCurrency", false)) {
        // call spendCurrency only once
        if (balance > 0 && currencyEarned.compareAndSet(0, balance)) {
          Tapjoy.spendCurrency(balance, this);
        }
      }
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String error) {
      LOGGER.d("Tapjoy onGetCurrencyBalanceResponseFailure: %s", error);
    }

  }

  private void handleManagedCurrency() {
    if (Tapjoy.isConnected()) {
      Tapjoy.getCurrencyBalance(currencyProxy);
    }
  }
}
