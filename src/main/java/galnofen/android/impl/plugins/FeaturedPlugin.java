/*
 * Takeover plugin built on WebviewPlugin that accepts only the "featured" feature.
 * setDefaultValues fills in "featured" when no feature is given. loadTakeover passes featured
 * requests to the web-view implementation. Any other feature fails through the request callback
 * with a TakeoverFeatureNotSupportedException, and isAvailable returns false for it. The default
 * envars select the "getFeatured" method, and the web view is configured as non-scrolling with
 * method invocation enabled.
 */
package galnofen.android.impl.plugins;

import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.optout.ChildSafe;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.plugin.interfaces.SystemPlugin;
import galnofen.android.impl.ui.GalnofenWebViewConfiguration;
import galnofen.android.takeover.TakeoverAvailability;
import galnofen.android.takeover.TakeoverException;
import galnofen.android.takeover.TakeoverFeatureNotSupportedException;
import galnofen.android.takeover.impl.TakeoverRequest;
import galnofen.android.takeover.impl.plugin.interfaces.TakeoverPlugin;

import org.json.JSONException;
import org.json.JSONObject;

@ChildSafe
@Plugin(preload = true, version = "5.9.4")
public class FeaturedPlugin extends WebviewPlugin implements galnofen.android.impl.plugin.interfaces.Plugin,
        SystemPlugin, TakeoverPlugin {

    @Override
    public TakeoverRequest setDefaultValues(TakeoverRequest request) {
        if (request.getFeature() == null) {
            request.setFeature("featured");
        }
        return request;
    }

    @Override
    public void loadTakeover(TakeoverRequest request) {
        if (request.getFeature().equals("featured")) {
            super.loadTakeover(request);
        } else {
            // The unsupported feature name is the exception message. It is recorded on the event
            // and then passed to onFailTakeover.
            TakeoverException e = ExceptionManager.newException(TakeoverFeatureNotSupportedException.class, request.getFeature());
            request.getTakeoverEvent().addException(e);
            request.getCallback().onFailTakeover(request.getTakeoverEvent(), e);
        }
    }

    @Override
    public boolean isAvailable(TakeoverRequest request) {
        if (request.getFeature().equals("featured")) {
            return super.isAvailable(request);
        }else {
            return false;
        }
    }

    @Override
    public JSONObject getDefaultEnvars() throws JSONException {
        return new JSONObject().put("method", "getFeatured");
    }

    @Override
    public GalnofenWebViewConfiguration getGalnofenWebviewConfiguration() {
        // The parent's configuration is adjusted in place rather than replaced, so the other
        // settings from WebviewPlugin are kept.
        GalnofenWebViewConfiguration galnofenWebViewConfiguration = super.getGalnofenWebviewConfiguration();
        galnofenWebViewConfiguration.getGalnofenViewStyle().setScrollable(false);
        galnofenWebViewConfiguration.setUseMethodInvocation(true);
        return galnofenWebViewConfiguration;
    }

    @Override
    public TakeoverAvailability getAvailability(TakeoverRequest request) {
        // canDisplay is 1 only when online and enabled, otherwise 0. The second argument is true
        // here, where the ad-network plugin passes false.
        int canDisplay = getGalnofenContext().isOnline() && isEnabled() ? 1 : 0;

        return new TakeoverAvailability(canDisplay, true);
    }
}
