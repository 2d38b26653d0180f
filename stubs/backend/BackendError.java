// Stand-in for the SDK's backend server: a refusal that the stand-in sends back as the reply's "error" object.
package backend;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thrown by a method handler (also by a custom API's function) to refuse a call. The server turns it into
 * {@code "error": {type, subtype, shouldRetry, message}}; the SDK maps "TYPE.SUBTYPE" to its registered exception.
 */
public class BackendError extends RuntimeException {

    private final String type;
    private final String subtype;
    private final boolean shouldRetry;
    private final String reason;

    public BackendError(String type, String subtype, String message) {
        this(type, subtype, false, message);
    }

    public BackendError(String type, String subtype, boolean shouldRetry, String message) {
        super(type + "." + subtype + ": " + message);
        this.type = type;
        this.subtype = subtype;
        this.shouldRetry = shouldRetry;
        this.reason = message;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public boolean isShouldRetry() {
        return shouldRetry;
    }

    JSONObject toJson() throws JSONException {
        JSONObject error = new JSONObject();
        error.put("type", type);
        error.put("subtype", subtype);
        error.put("shouldRetry", shouldRetry);
        error.put("message", reason);
        return error;
    }
}
