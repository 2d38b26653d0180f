/*
 * Lets the serializer manager handle identities by delegating in both directions to Identity's own
 * toJson() and its JSON constructor.
 */
package galnofen.android.membership.impl;

import galnofen.android.membership.Identity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An identity as JSON ({provider, identityId}) and back.
 */
public class IdentitySerializer {

	public JSONObject serialize(Identity identity) throws JSONException {
		return identity.toJson();
	}

	public Identity deserialize(JSONObject json) throws JSONException {
		return new Identity(json);
	}
}
