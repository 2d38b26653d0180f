package galnofen.android.membership;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An identity of a member at an identity provider: {"provider": ..., "identityId": ...}.
 */
public class Identity {

	/** The known providers; the bridge sends them as ordinals, so the order is fixed. */
	public enum Provider {
		Facebook, Google, Twitter, Email, Phone;

		/** The name the server uses, e.g. "facebook". */
		public String getName() {
			// The lowercased constant name, e.g. Phone gives "phone".
			return name().toLowerCase();
		}
	}

	private final String identityId;
	private final String provider;

	/** An identity as {@link #toJson()} writes it. */
	public Identity(JSONObject identity) throws JSONException {
		// Both keys are required; a missing one throws JSONException.
		this(identity.getString("identityId"), identity.getString("provider"));
	}

	public Identity(String identityId, String provider) {
		this.identityId = identityId;
		this.provider = provider;
	}

	public Identity(String identityId, Provider provider) {
		// A null provider leaves the provider string null.
		this(identityId, provider == null ? null : provider.getName());
	}

	public String getProvider() {
		return provider;
	}

	public String getIdentityId() {
		return identityId;
	}

	public JSONObject toJson() throws JSONException {
		// JSONObject.put with a null value removes the key, so a null provider or id is left out
		// of the JSON.
		return new JSONObject().put("provider", provider).put("identityId", identityId);
	}

	/** The identities of a JSON object's "identities" array (none when it has no such array). */
	public static ArrayList<Identity> parse(final JSONObject json) throws JSONException {
		ArrayList<Identity> identities = new ArrayList<Identity>();
		// optJSONArray gives null when the key is missing or not an array, which yields an empty
		// list.
		JSONArray array = json == null ? null : json.optJSONArray("identities");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each entry must be an object with both keys, else JSONException.
			identities.add(new Identity(array.getJSONObject(i)));
		}
		return identities;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Identity)) {
			return false;
		}
		Identity other = (Identity) o;
		// String.valueOf turns null into "null", so nulls compare without throwing and two
		// identities with a null id match.
		return String.valueOf(identityId).equals(String.valueOf(other.identityId))
				&& String.valueOf(provider).equals(String.valueOf(other.provider));
	}

	@Override
	public int hashCode() {
		// Built from the same two values as equals, so equal identities hash alike; e.g. Phone and
		// "42" hash "phone:42".
		return (provider + ":" + identityId).hashCode();
	}

	@Override
	public String toString() {
		return provider + ":" + identityId;
	}
}
