/*
 * Builds a JSON object from the membership plugin's state each time produce is called, under the
 * name getName returns. produce reads the communities only when the plugin has a current member,
 * and a missing member or a null collection both give an empty object. Otherwise each community's
 * id goes into the communityIds array in the collection's iteration order.
 */
package galnofen.android.membership.impl.vars;

import java.util.Collection;

import galnofen.android.impl.plugins.MembershipPlugin;
import galnofen.android.impl.vars.ModvarsProducer;
import galnofen.android.membership.Community;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "currentMemberCommunities": {communityIds: [...]} of the current member's communities as last
 * synced; empty when there is no current member.
 */
public class CurrentMemberCommunitiesModvarsProducer extends ModvarsProducer {
	private final MembershipPlugin plugin;

	public CurrentMemberCommunitiesModvarsProducer(MembershipPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	protected String getName() {
		return "currentMemberCommunities";
	}

	@Override
	protected JSONObject produce() throws Exception {
		Collection<Community> communities = plugin.getCurrentMember() == null ? null : plugin.getCurrentMemberCommunities();
		if (communities == null) {
			return new JSONObject();
		}
		JSONArray ids = new JSONArray();
		for (Community community : communities) {
			ids.put(community.getCommunityId());
		}
		return new JSONObject().put("communityIds", ids);
	}
}
