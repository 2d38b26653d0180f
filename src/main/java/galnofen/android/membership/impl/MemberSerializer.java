/*
 * Writes a member as its id plus, when it has one, the profile's own JSON, and reads it back
 * through MemberFactory, so a member without a profile round-trips with a null profile.
 */
package galnofen.android.membership.impl;

import galnofen.android.membership.Member;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A member as JSON and back, in MemberFactory's form.
 */
public class MemberSerializer {

	public JSONObject serialize(Member member) throws JSONException {
		JSONObject json = new JSONObject().put("id", member.getMemberId());
		if (member.getProfile() != null) {
			json.put("profile", member.getProfile().toJson());
		}
		return json;
	}

	public Member deserialize(JSONObject json) throws JSONException {
		return MemberFactory.generateMember(json);
	}
}
