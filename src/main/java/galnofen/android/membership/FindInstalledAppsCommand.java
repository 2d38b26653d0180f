/*
 * Builds the paged findInstalledApps call for one member. The "apps" array of the reply is turned
 * into App objects one by one, and they are delivered with a next-page command built for the same
 * member.
 */
package galnofen.android.membership;

import java.util.ArrayList;

import galnofen.android.App;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Finds the apps a member has installed: those whose installations have had it as current member (see Member.findInstalledApps). Paged.
 */
public class FindInstalledAppsCommand extends MembershipCommand<FindInstalledAppsCommand, FindInstalledAppsCallback> {
	private final Member member;

	FindInstalledAppsCommand(GalnofenInternal galnofen, Member member) {
		super(galnofen, FindInstalledAppsCallback.class);
		this.member = member;
	}

	public Member getMember() {
		return member;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		// The member must be set, because getApiParams reads its id without a null check.
		require(member != null, "member");
	}

	@Override
	protected String getApiMethod() {
		return "findInstalledApps";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		return new JSONObject().put("memberId", member.getMemberId());
	}

	@Override
	protected void deliver(FindInstalledAppsCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// The list is created only when there is a result, so a failure delivers null rather than
		// an empty list.
		ArrayList<App> apps = result == null ? null : new ArrayList<App>();
		JSONArray json = result == null ? null : result.getJSONArray("apps");
		// The json check also keeps the loop from running when apps is null. Example: an "apps"
		// array of three objects gives three App entries in the same order, and an empty array
		// gives an empty list.
		for (int i = 0; json != null && i < json.length(); i++) {
			apps.add(new App(json.getJSONObject(i)));
		}
		// more gets a fresh command for the same member, and its return is passed on as the
		// next-page command.
		callback.onFindInstalledApps(apps, more(result, new FindInstalledAppsCommand(galnofen, member)), callbackContext, exception);
	}
}
