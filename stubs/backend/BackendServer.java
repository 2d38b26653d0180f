// Stand-in for the SDK's backend server: an in-memory JSON-over-HTTP server on the loopback address (README, "The backend").
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the request envelope of the README's section "The backend": dispatches by "method" to the {@link Method} registered for it and
 * replies {apiId, method, params: {result fields, cargo echoed unchanged}} or, on refusal, with "error" added and
 * params echoing the request's params. All state lives in memory, per installation where the method is about one.
 * A call of a denied app is refused with ACCESS_ERROR.ACCESS_DENIED; the methods a run queued for an installation
 * ({@link #invoke}) go out as "invocations" with that installation's next reply.
 */
public class BackendServer {

    /** A server method: computes the reply's result fields from the call; throws {@link BackendError} to refuse. */
    public interface Method {
        JSONObject answer(Call call) throws JSONException;
    }

    /** One request as the server received it. */
    public static final class Call {
        private final JSONObject envelope;
        private final JSONObject params;

        Call(JSONObject envelope, JSONObject params) {
            this.envelope = envelope;
            this.params = params;
        }

        public String getMethod() {
            return envelope.optString("method");
        }

        public String getAppId() {
            return envelope.optString("appId");
        }

        public String getInstallId() {
            return envelope.optString("installId");
        }

        public JSONObject getEnvelope() {
            return envelope;
        }

        /** The request's params without the cargo (a copy the method may change and return). */
        public JSONObject getParams() {
            return params;
        }
    }

    private final Map<String, Method> methods = new HashMap<String, Method>();
    private final List<JSONObject> requests = new ArrayList<JSONObject>();
    private final Map<String, JSONObject> installReferrers = new HashMap<String, JSONObject>();
    private final Map<String, JSONArray> invocations = new HashMap<String, JSONArray>();
    private final Coupons coupons = new Coupons();
    private final TinyIds tinyIds = new TinyIds();
    private final Iap iap = new Iap();
    private final Apps apps = new Apps();
    private final Membership membership = new Membership(apps);
    private final Messaging messaging = new Messaging(membership);
    private final Ads ads = new Ads();
    private final AppStates appStates = new AppStates();
    private final AppUpgrades appUpgrades = new AppUpgrades();
    private final HttpServer http;
    private long apiIds;

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        // The methods this server answers: one line each.
        register("setInstallReferrer", this::setInstallReferrer);
        register("getEnvars", apps::getEnvars);
        register("getCoupon", coupons::getCoupon);
        register("tinyIdCreate", tinyIds::create);
        register("tinyIdFind", tinyIds::find);
        register("iapBeginTx", iap::beginTx);
        register("iapEndTx", iap::endTx);
        register("iapAckEndTx", iap::ackEndTx);
        register("iapReportRestore", iap::reportRestore);
        register("iapReportRedeem", iap::reportRedeem);
        register("iapReportAppStoreInfo", iap::reportAppStoreInfo);
        register("sendMessage", messaging::sendMessage);
        register("sendAcknowledgment", messaging::sendAcknowledgment);
        register("getMessages", messaging::getMessages);
        register("findChannels", messaging::findChannels);
        register("subscribeChannel", messaging::subscribe);
        register("unsubscribeChannel", messaging::unsubscribe);
        register("createMember", membership::createMember);
        register("findOrCreateMember", membership::findOrCreateMember);
        register("findMembers", membership::findMembers);
        register("updateMemberProfile", membership::updateMemberProfile);
        register("linkIdentity", membership::linkIdentity);
        register("unlinkIdentity", membership::unlinkIdentity);
        register("findFriends", membership::findFriends);
        register("removeFriends", membership::removeFriends);
        register("findInstalledApps", membership::findInstalledApps);
        register("hadesChangeCurrentMember", membership::changeCurrentMember);
        register("createCommunity", membership::createCommunity);
        register("findCommunities", membership::findCommunities);
        register("findMemberCommunities", membership::findMemberCommunities);
        register("findCommunityMembers", membership::findCommunityMembers);
        register("addCommunityMembers", messaging.communityActivity("addCommunityMembers", membership::addCommunityMembers));
        register("removeCommunityMembers", messaging.communityActivity("removeCommunityMembers", membership::removeCommunityMembers));
        register("changeCommunityManager", messaging.communityActivity("changeCommunityManager", membership::changeCommunityManager));
        register("leaveCommunity", messaging.communityActivity("leaveCommunity", membership::leaveCommunity));
        register("removeCommunity", membership::removeCommunity);
        register("updateCommunityProfile", membership::updateCommunityProfile);
        register("findApps", apps::find);
        register("getFeatured", ads::getFeatured);
        register("genAppCredits", ads::genAppCredits);
        register("appStateBackup", appStates::backup);
        register("appStateRestore", appStates::restore);
        register("appStateResolve", appStates::resolve);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** The URL to give the SDK as the setting galnofen.ApiUrl, e.g. http://127.0.0.1:40123/ */
    public String getUrl() {
        InetAddress address = http.getAddress().getAddress();
        String host = address.getHostAddress();
        return "http://" + (address instanceof Inet6Address ? "[" + host + "]" : host) + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds (or replaces) a method answered by {@code handler}, which gets the request params without the cargo. */
    public synchronized void register(String method, Method handler) {
        methods.put(method, handler);
    }

    /**
     * A custom API: {@code handler} computes the result fields from the request params (without the cargo); it may
     * throw {@link BackendError} to refuse with a type and subtype.
     */
    public void addCustomApi(String method, final Function<JSONObject, JSONObject> handler) {
        register(method, call -> handler.apply(call.getParams()));
    }

    /** Queues an invocation of a client method; it goes out with the installation's next reply, whatever its method. */
    public synchronized void invoke(String installId, String method, JSONObject params) throws JSONException {
        JSONArray queued = invocations.get(installId);
        if (queued == null) {
            invocations.put(installId, queued = new JSONArray());
        }
        queued.put(new JSONObject().put("method", method).put("params", params == null ? new JSONObject() : copy(params)));
    }

    public Coupons coupons() {
        return coupons;
    }

    public TinyIds tinyIds() {
        return tinyIds;
    }

    public Iap iap() {
        return iap;
    }

    public Messaging messaging() {
        return messaging;
    }

    public Membership membership() {
        return membership;
    }

    /** The app catalogue, with envars per app, the geo-IP location and denied apps. */
    public Apps apps() {
        return apps;
    }

    public AppStates appStates() {
        return appStates;
    }

    public AppUpgrades appUpgrades() {
        return appUpgrades;
    }

    public Ads ads() {
        return ads;
    }

    /** Every envelope received for {@code method}, in order (copies). */
    public synchronized List<JSONObject> getRequests(String method) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject request : requests) {
            if (method.equals(request.optString("method"))) {
                found.add(copy(request));
            }
        }
        return found;
    }

    /** The referrer params that setInstallReferrer last recorded for an installation, or null. */
    public synchronized JSONObject getInstallReferrer(String installId) {
        JSONObject referrer = installReferrers.get(installId);
        return referrer == null ? null : copy(referrer);
    }

    private JSONObject setInstallReferrer(Call call) {
        installReferrers.put(call.getInstallId(), call.getParams());
        return new JSONObject();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "POST only");
                return;
            }
            if (!"/".equals(exchange.getRequestURI().getPath())) {
                send(exchange, 404, "No such path");
                return;
            }
            JSONObject request;
            try {
                request = new JSONObject(read(exchange.getRequestBody()));
            } catch (JSONException e) {
                send(exchange, 400, "Body is not a JSON object");
                return;
            }
            if (request.optString("method").isEmpty()) {
                send(exchange, 400, "No method");
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, answer(request).toString());
        } catch (JSONException e) {
            send(exchange, 500, e.toString());
        } finally {
            exchange.close();
        }
    }

    private synchronized JSONObject answer(JSONObject request) throws JSONException {
        requests.add(request);
        String method = request.getString("method");
        JSONObject requestParams = request.optJSONObject("params");
        JSONObject params = requestParams == null ? new JSONObject() : copy(requestParams);
        JSONObject cargo = params.optJSONObject("cargo");
        params.remove("cargo");

        JSONObject reply = new JSONObject();
        reply.put("apiId", "api-" + (++apiIds));
        reply.put("method", method);
        JSONObject result;
        BackendError error = null;
        try {
            if (apps.isDenied(request.optString("appId"))) {
                throw new BackendError("ACCESS_ERROR", "ACCESS_DENIED", "This app is denied access");
            }
            Method handler = methods.get(method);
            if (handler == null) {
                throw new BackendError("API_ERROR", "UNKNOWN_METHOD", "Unknown method " + method);
            }
            result = handler.answer(new Call(request, copy(params)));
            if (result == null) {
                result = new JSONObject();
            }
        } catch (BackendError e) {
            error = e;
            result = params;
        } catch (RuntimeException | JSONException e) {
            error = new BackendError("API_ERROR", "INTERNAL_SERVER_ERROR", String.valueOf(e));
            result = params;
        }
        result.put("cargo", cargo == null ? new JSONObject() : cargo);
        reply.put("params", result);
        if (error != null) {
            reply.put("error", error.toJson());
        }
        JSONObject upgrade = appUpgrades.notice(request);
        if (upgrade != null) {
            invoke(request.optString("installId"), "appUpgradeNotification", upgrade);
        }
        reply.putOpt("invocations", invocations.remove(request.optString("installId")));
        return reply;
    }

    public static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The entries of all from index from on, at most size of them (the finds' pages). */
    static JSONArray page(JSONArray all, int from, int size) throws JSONException {
        JSONArray page = new JSONArray();
        for (int i = from; i < all.length() && page.length() < size; i++) {
            page.put(all.get(i));
        }
        return page;
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
