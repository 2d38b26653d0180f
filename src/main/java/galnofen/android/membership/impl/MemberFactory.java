/*
 * Builds Member objects from JSON. MemberSerializer reads stored members through it, and
 * MembershipCommand.members turns reply arrays into lists with it.
 */
package galnofen.android.membership.impl;

import android.net.Uri;

import galnofen.android.membership.Member;
import galnofen.android.membership.MemberProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes members from the server's (and the store's) JSON: {id, profile?: {name, status?, gender?,
 * age?, pictUrl?}}.
 */
public class MemberFactory {

	public static Member generateMember(JSONObject json) throws JSONException {
		return new Member(json.getString("id"), generateProfile(json.optJSONObject("profile")));
	}

	/** Null for null. */
	public static MemberProfile generateProfile(JSONObject json) {
		if (json == null) {
			return null;
		}
		MemberProfile profile = new MemberProfile(json.optString("name", null));
		profile.setStatus(json.optString("status", null));
		for (MemberProfile.Gender gender : MemberProfile.Gender.values()) {
			// The gender matches an enum name regardless of case; an absent or unknown value
			// leaves the gender unset.
			if (gender.name().equalsIgnoreCase(json.optString("gender"))) {
				profile.setGender(gender);
			}
		}
		// An absent age becomes 0, just as a missing name or status becomes null.
		profile.setAge(json.optInt("age", 0));
		if (json.has("pictUrl")) {
			profile.setPictUrl(Uri.parse(json.optString("pictUrl")));
		}
		return profile;
	}
}
