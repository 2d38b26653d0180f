/*
 * Builds the paged findMembers call from two lists, member ids and identities, which the caller
 * fills through chained setters. Both lists are sent on every call, and each follow-up page
 * command is given copies of both.
 */
package galnofen.android.membership;

import java.util.ArrayList;
import java.util.Arrays;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.membership.impl.MembershipCommand;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds members by member ids and by linked identities (see Members.find); unknown ones are left out. Paged.
 */
public class FindMembersCommand extends MembershipCommand<FindMembersCommand, FindMembersCallback> {
	/**
	 * Both lists start empty and are only changed by the set and add methods; they keep duplicates
	 * and insertion order.
	 */
	private final ArrayList<String> memberIds = new ArrayList<String>();
	private final ArrayList<Identity> identities = new ArrayList<Identity>();

	FindMembersCommand(GalnofenInternal galnofen) {
		super(galnofen, FindMembersCallback.class);
	}

	/**
	 * Clears first, then appends. Example: setMemberIds({"a","b"}) then addMemberIds({"b"}) leaves
	 * [a, b, b].
	 */
	public FindMembersCommand setMemberIds(String[] memberIds) {
		this.memberIds.clear();
		return addMemberIds(memberIds);
	}

	public FindMembersCommand addMemberIds(String[] memberIds) {
		// Arrays.asList throws NullPointerException on a null array, so null cannot be passed here
		// or to addIdentities.
		this.memberIds.addAll(Arrays.asList(memberIds));
		return this;
	}

	public FindMembersCommand setIdentities(Identity[] identities) {
		this.identities.clear();
		return addIdentities(identities);
	}

	public FindMembersCommand addIdentities(Identity[] identities) {
		this.identities.addAll(Arrays.asList(identities));
		return this;
	}

	/**
	 * A new array is returned each time, so changing it does not touch the command's list.
	 */
	public String[] getMemberIds() {
		return memberIds.toArray(new String[0]);
	}

	public Identity[] getIdentities() {
		return identities.toArray(new Identity[0]);
	}

	/**
	 * Each identity is written with its own toJson(), in list order.
	 */
	private JSONArray identityArray() throws JSONException {
		JSONArray array = new JSONArray();
		for (Identity identity : identities) {
			array.put(identity.toJson());
		}
		return array;
	}

	@Override
	protected String getApiMethod() {
		return "findMembers";
	}

	@Override
	protected JSONObject getApiParams() throws Exception {
		// Both keys are always present, as empty arrays when nothing was set.
		return new JSONObject().put("memberIds", new JSONArray(memberIds)).put("identities", identityArray());
	}

	@Override
	protected void deliver(FindMembersCallback callback, JSONObject result, CallbackContext callbackContext, GalnofenException exception)
			throws Exception {
		// The next-page command gets copies of both lists through the getters, so later changes to
		// this command do not alter it.
		callback.onFindMembers(result == null ? null : members(result.getJSONArray("members")),
				more(result, new FindMembersCommand(galnofen).setMemberIds(getMemberIds()).setIdentities(getIdentities())), callbackContext, exception);
	}
}
