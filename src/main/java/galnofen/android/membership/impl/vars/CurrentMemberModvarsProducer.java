/*
 * Reports the membership plugin's current member as a JSON object under the name getName returns,
 * holding only the member's id under memberId. produce reads the plugin again on each call, so the
 * output follows whichever member is current at that moment and is an empty object when there is
 * none.
 */
package galnofen.android.membership.impl.vars;

import galnofen.android.impl.plugins.MembershipPlugin;
import galnofen.android.impl.vars.ModvarsProducer;
import galnofen.android.membership.Member;

import org.json.JSONObject;

/**
 * "currentMember": {memberId} of the current member; empty when there is none.
 */
public class CurrentMemberModvarsProducer extends ModvarsProducer {
	private final MembershipPlugin plugin;

	public CurrentMemberModvarsProducer(MembershipPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	protected String getName() {
		return "currentMember";
	}

	@Override
	protected JSONObject produce() throws Exception {
		Member member = plugin.getCurrentMember();
		return member == null ? new JSONObject() : new JSONObject().put("memberId", member.getMemberId());
	}
}
