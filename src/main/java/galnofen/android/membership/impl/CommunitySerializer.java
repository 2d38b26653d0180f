/*
 * Converts communities to and from the JSON that is kept in the store and read from server
 * replies. MembershipStore gets it from the serializer manager, and MembershipCommand.communities
 * creates one directly.
 */
package galnofen.android.membership.impl;

import android.net.Uri;

import java.util.Date;

import galnofen.android.membership.Community;
import galnofen.android.membership.CommunityProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A community as JSON and back: {id, creats (creation time, ms), managerId, profile: {name,
 * summary?, pictUrl?}}.
 */
public class CommunitySerializer {

	public JSONObject serialize(Community community) throws JSONException {
		// putOpt leaves out a null managerId instead of writing it.
		JSONObject json = new JSONObject().put("id", community.getCommunityId()).putOpt("managerId", community.getManagerId());
		if (community.getCreationDate() != null) {
			json.put("creats", community.getCreationDate().getTime());
		}
		if (community.getProfile() != null) {
			json.put("profile", community.getProfile().toJson());
		}
		return json;
	}

	public Community deserialize(JSONObject json) throws JSONException {
		JSONObject profileJson = json.optJSONObject("profile");
		CommunityProfile profile = null;
		if (profileJson != null) {
			// A missing name or summary becomes null, and a stored pictUrl is parsed back into a
			// Uri.
			profile = new CommunityProfile(profileJson.optString("name", null));
			profile.setSummary(profileJson.optString("summary", null));
			if (profileJson.has("pictUrl")) {
				profile.setPictUrl(Uri.parse(profileJson.optString("pictUrl")));
			}
		}
		// "id" is required and throws a JSONException when absent, while a missing "creats" gives
		// a null creation date.
		return new Community(json.getString("id"), json.has("creats") ? new Date(json.getLong("creats")) : null, profile,
				json.optString("managerId", null));
	}
}
