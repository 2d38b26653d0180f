// Stand-in for the OAuth 1.0a sign-in providers (Tumblr, Twitter): an in-memory HTTP server on the loopback address that
// a run reaches as the JVM's HTTP proxy (README, "Sign-in with OAuth").
package oauth;

import backend.BackendServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.scribe.extractors.BaseStringExtractorImpl;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Verb;
import org.scribe.services.HMACSha1SignatureService;
import org.scribe.utils.OAuthEncoder;

/**
 * Answers a provider's token endpoints and its REST API, checking each request's HMAC-SHA1 signature:
 * {@code .../oauth/request_token} gives a request token for the callback, {@link #approve} stands for the user who
 * allows it on the authorize page, {@code .../oauth/access_token} trades the approved token and its verifier for an
 * access token, and any other path is a REST call signed with an access token (answered "METHOD url for token").
 * Refusals are 401 {@code oauth_problem=...}.
 */
public class OAuthProvider {
    private static final Pattern HEADER_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final HttpServer http;
    private final Map<String, String> consumers = new HashMap<String, String>();
    /** Token -> {secret, consumer key, callback or null, verifier or null}; access tokens have no callback. */
    private final Map<String, String[]> tokens = new HashMap<String, String[]>();

    private OAuthProvider(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0: a free port). */
    public static OAuthProvider start(int port) throws IOException {
        return new OAuthProvider(port);
    }

    /** The port to set as http.proxyPort (http.proxyHost 127.0.0.1). */
    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** An app registered with the provider. */
    public synchronized void addConsumer(String key, String secret) {
        consumers.put(key, secret);
    }

    /** The user allows the request token: returns where the provider sends the browser, its callback with token and verifier. */
    public synchronized String approve(String requestToken) {
        String[] token = tokens.get(requestToken);
        if (token == null || token[2] == null) {
            throw new IllegalArgumentException("no request token " + requestToken);
        }
        token[3] = UUID.randomUUID().toString().replace("-", "");
        return token[2] + (token[2].contains("?") ? "&" : "?") + "oauth_token=" + OAuthEncoder.encode(requestToken)
                + "&oauth_verifier=" + token[3];
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body = BackendServer.read(exchange.getRequestBody());
        String[] reply;
        synchronized (this) {
            reply = answer(exchange, body);
        }
        BackendServer.send(exchange, Integer.parseInt(reply[0]), reply[1]);
    }

    /** {status, body} */
    private String[] answer(HttpExchange exchange, String body) {
        URI uri = exchange.getRequestURI();
        String url = uri.isAbsolute() ? uri.toString() : "http://" + exchange.getRequestHeaders().getFirst("Host") + uri;
        OAuthRequest request = new OAuthRequest(Verb.valueOf(exchange.getRequestMethod()), url);
        request.getBodyParams().addQuerystring(body);
        Map<String, String> oauth = new HashMap<String, String>();
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher m = HEADER_PARAM.matcher(header == null ? "" : header);
        while (m.find()) {
            String name = m.group(1), value = OAuthEncoder.decode(m.group(2));
            oauth.put(name, value);
            if (name.startsWith("oauth_") && !name.equals("oauth_signature")) {
                request.addOAuthParameter(name, value);
            }
        }
        String consumerSecret = consumers.get(oauth.get("oauth_consumer_key"));
        if (consumerSecret == null) {
            return refuse("consumer_key_unknown");
        }
        String path = uri.getPath();
        String tokenKey = oauth.get("oauth_token");
        String[] token = tokenKey == null ? null : tokens.get(tokenKey);
        if (token != null && !token[1].equals(oauth.get("oauth_consumer_key"))) {
            token = null;
        }
        boolean requestingToken = path.endsWith("/oauth/request_token"), exchanging = path.endsWith("/oauth/access_token");
        // the access token endpoint takes a request token (one with a callback), the REST API an access token
        if (!requestingToken && (token == null || exchanging != (token[2] != null))) {
            return refuse("token_rejected");
        }
        // Only the signature is checked. oauth_timestamp and oauth_nonce are not, so the same
        // request sent again gets the same answer, unlike Twitter, which refuses a stale timestamp
        // or a reused nonce.
        String signature = new HMACSha1SignatureService().getSignature(new BaseStringExtractorImpl().extract(request),
                consumerSecret, token == null ? "" : token[0]);
        if (!signature.equals(oauth.get("oauth_signature"))) {
            return refuse("signature_invalid");
        }
        if (requestingToken) {
            if (oauth.get("oauth_callback") == null) {
                return refuse("parameter_absent");
            }
            return new String[] {"200", issue(oauth.get("oauth_consumer_key"), oauth.get("oauth_callback")) + "&oauth_callback_confirmed=true"};
        }
        if (exchanging) {
            if (token[3] == null || !token[3].equals(oauth.get("oauth_verifier"))) {
                return refuse("verifier_invalid");
            }
            tokens.remove(tokenKey);
            return new String[] {"200", issue(token[1], null)};
        }
        return new String[] {"200", exchange.getRequestMethod() + " " + request.getSanitizedUrl() + " for " + tokenKey};
    }

    /** A new token of the consumer (a request token when it has a callback), as the token endpoints answer it. */
    private String issue(String consumerKey, String callback) {
        String key = UUID.randomUUID().toString().replace("-", "");
        String secret = UUID.randomUUID().toString().replace("-", "");
        tokens.put(key, new String[] {secret, consumerKey, callback, null});
        return "oauth_token=" + key + "&oauth_token_secret=" + secret;
    }

    private static String[] refuse(String problem) {
        return new String[] {"401", "oauth_problem=" + problem};
    }
}
