// Stand-in for the Facebook SDK's GraphRequest: answered from a small in-memory graph (POST stores, GET reads, DELETE removes); no token, no answer.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private static final Map<String, JSONObject> graph = new HashMap<>();
    private static int lastId = 0;

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    /** Answers on the main thread, as the SDK does. */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = new GraphResponse(execute());
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    /**
     * Unlike the SDK, which sends the request to the Graph API, this stub only reads and writes a
     * map shared by the whole process. A missing or expired token, or a path with nothing stored
     * under it, gives a null JSON object, not an error response.
     */
    private JSONObject execute() {
        if (accessToken == null || accessToken.isExpired() || graphPath == null) {
            return null;
        }
        String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
        try {
            synchronized (graph) {
                switch (httpMethod) {
                    case POST: {
                        JSONObject object = new JSONObject();
                        object.put("id", accessToken.getUserId() + "_" + (++lastId));
                        object.put("from", accessToken.getUserId());
                        object.put("edge", path);
                        for (String key : parameters.keySet()) {
                            Object value = parameters.get(key);
                            object.put(key, value instanceof byte[] ? ((byte[]) value).length + " bytes" : String.valueOf(value));
                        }
                        graph.put(object.getString("id"), object);
                        return new JSONObject().put("id", object.getString("id"));
                    }
                    case DELETE:
                        return new JSONObject().put("success", graph.remove(path) != null);
                    default:
                        if (path.equals("me")) {
                            return new JSONObject().put("id", accessToken.getUserId());
                        }
                        JSONObject object = graph.get(path);
                        return object == null ? null : new JSONObject(object.toString());
                }
            }
        } catch (JSONException e) {
            return null;
        }
    }
}
