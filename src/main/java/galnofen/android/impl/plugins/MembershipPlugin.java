/*
 * Holds the single current Member, saves its id so it survives restarts, and keeps that member's
 * communities in step with MembershipStore. init registers the change-member API handler, the
 * serializers the store uses and two modvars producers, then migrates a legacy stored member and
 * restores the saved one through changeCurrentMember. changeCurrentMember is the one place the
 * member is swapped: it saves or clears the stored id and reports the change to the API. For a
 * different member it also reloads communities from the store and pages through findCommunities to
 * rewrite the stored relationships.
 */
package galnofen.android.impl.plugins;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.ApiException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.PluginException;
import galnofen.android.impl.method.MethodRouter;
import galnofen.android.impl.optout.ChildSafe;
import galnofen.android.impl.plugin.BaseSystemPlugin;
import galnofen.android.impl.plugin.anotations.Plugin;
import galnofen.android.impl.plugin.interfaces.SystemPlugin;
import galnofen.android.impl.serializer.SerializerManager;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.vars.ModvarsManager;
import galnofen.android.membership.ChangeCurrentMemberCallback;
import galnofen.android.membership.Community;
import galnofen.android.membership.FindMemberCommunitiesCallback;
import galnofen.android.membership.FindMemberCommunitiesCommand;
import galnofen.android.membership.Member;
import galnofen.android.membership.impl.CommunitySerializer;
import galnofen.android.membership.impl.IdentitySerializer;
import galnofen.android.membership.impl.MemberFactory;
import galnofen.android.membership.impl.MemberSerializer;
import galnofen.android.membership.impl.MembershipStore;
import galnofen.android.membership.impl.api.handlers.HadesChangeCurrentMemberApiHandler;
import galnofen.android.membership.impl.vars.CurrentMemberCommunitiesModvarsProducer;
import galnofen.android.membership.impl.vars.CurrentMemberModvarsProducer;

import org.json.JSONException;
import org.json.JSONObject;

@Plugin(preload = true, version = "5.9.4")
@ChildSafe
public class MembershipPlugin extends BaseSystemPlugin implements galnofen.android.impl.plugin.interfaces.Plugin, SystemPlugin {

	private static Logger LOGGER = Logger.getLogger(MembershipPlugin.class, "MEMBERSHIP");
	/**
	 * Plugin storage key for the current member's id; the member record itself is kept in
	 * MembershipStore.
	 */
	private static String KEY_CURRENT_MEMBER_ID = "currentMemberId";

	private Member currentMember = null;

	/**
	 * Null until a member different from the previous one is set; then it is loaded from the store
	 * and replaced by the synced set after the last page.
	 */
	private HashSet<Community> currentMemberCommunities = null;

	private MembershipStore membershipStore = null;

	public MembershipPlugin() {
	}

	@Override
	public void init() {
		// The serializers are registered before the store is built on the same SerializerManager,
		// and the store has to exist before the migration and load steps below use it.
		getGalnofenServices().getApiHandlerRegistry().registerApiHandler(new HadesChangeCurrentMemberApiHandler());

		SerializerManager serializerManager = getGalnofenServices().getSerializerManager();
		serializerManager.register(new MemberSerializer());
		serializerManager.register(new CommunitySerializer());
		serializerManager.register(new IdentitySerializer());

		membershipStore = new MembershipStore(serializerManager, getGalnofenServices().getStore());

		try {
			ModvarsManager modvarManager = getGalnofenServices().getModvarsManager();
			modvarManager.register(new CurrentMemberModvarsProducer(this));
			modvarManager.register(new CurrentMemberCommunitiesModvarsProducer(this));
		} catch (Exception e) {
			LOGGER.e(ExceptionManager.newException(PluginException.class, "Error loading plugin for Membership Module"));
		}

		// Migration runs before loading, so a member found under the legacy cMember key is
		// restored in this same init.
		migratingData500();

		loadCurrentMemberFromDisk();
	}

	/**
	 * Moves a legacy cMember JSON record to the current layout: its id is saved under
	 * currentMemberId and the member is upserted into the store. Any exception is logged at debug
	 * level and init continues.
	 */
	private void migratingData500() {
		try {
			if (has("cMember")) {
				JSONObject memJson = new JSONObject(get("cMember"));
				remove("cMember");
				
				String memId = memJson.getString("id");
				save(KEY_CURRENT_MEMBER_ID, memId);
				
				membershipStore.upsertMember(MemberFactory.generateMember(memJson));
			}
		} catch (Exception e) {
			LOGGER.d("Failed migrating member", e);
		}

	}

	private void persistCurrentMember(Member member) {
		try {
			save(KEY_CURRENT_MEMBER_ID, member.getMemberId());
			membershipStore.upsertMember(member);
		} catch (Exception e) {
			LOGGER.d(e);
		}
	}

	/**
	 * Restores the member with loadCurrentMember set to true and no caller callback; any exception
	 * is logged as a warning without stopping init.
	 */
	private void loadCurrentMemberFromDisk() {
		try {
			if (has(KEY_CURRENT_MEMBER_ID)) {
				Member member = membershipStore.getMember(get(KEY_CURRENT_MEMBER_ID));
				changeCurrentMember(member, null, null, true);
			}
		} catch (Exception e) {
			LOGGER.w("Failed loading current Member from disk", e);
		}
	}

	private void clearPersistentCurrentMember() {
		remove(KEY_CURRENT_MEMBER_ID);
	}

	/**
	 * Null to null changes nothing. Setting null clears the stored id and reports the old id. A
	 * member equal to the previous one is only saved again. A different member is also reported,
	 * its communities are reloaded and a sync is started. Unless an exception escapes, the handler
	 * is then told the resulting current member.
	 */
	public synchronized void changeCurrentMember(Member newMember, ChangeCurrentMemberCallback onChangeCurrentMember,
			CallbackContext callbackContext, boolean loadCurrentMember) throws JSONException, ApiException {

		Member oldMember = currentMember;
		currentMember = newMember;

		// Handlers
		ChangeCurrentMemberCallback changeCurrentMemberHandler = getCallbackCenter().getCallbackOnDefaultAndSystemChannel(
				ChangeCurrentMemberCallback.class, onChangeCurrentMember, loadCurrentMember);


		if (oldMember == null && newMember == null) {
			// do nothing
		} else if (newMember == null) {
			this.currentMember = null;
			clearPersistentCurrentMember();
			currentMemberChangeApi(oldMember, newMember);
		} else {
			setCurrentMemberInternal(newMember);
			if (oldMember == null || !oldMember.equals(newMember)) {
				currentMemberChangeApi(oldMember, newMember);
				currentMemberCommunities = new HashSet<Community>(membershipStore.getMemberCommunities(newMember.getMemberId()));

				final HashSet<Community> finalCurrentMemberCommunities = new HashSet<Community>();
				final Member syncMember = newMember;
				
				// Routes syncMessages with no arguments each time the member actually changes.
				MethodRouter.route("syncMessages", null, getGalnofenServices().getMethodHandlerRegistry());
				
				// Sync member community
				currentMember.findCommunities().setInvokeAllCallbacks(false).setCallback(new FindMemberCommunitiesCallback() {

					@Override
					public void onFindMemberCommunities(ArrayList<Community> communities, FindMemberCommunitiesCommand more, CallbackContext callbackContext, GalnofenException exception) {

						// Pages for a member that is no longer current are ignored.
						if (!syncMember.equals(currentMember)) {
							return;
						}

						if (exception == null) {
							// update current member communities
							currentMemberCommunities.addAll(communities);
							finalCurrentMemberCommunities.addAll(communities);

							if (more == null) {
								
								currentMemberCommunities = finalCurrentMemberCommunities;

								membershipStore.removeAllCommunityRelationshipsForMember(currentMember.getMemberId());

								for (Community c : currentMemberCommunities) {
									membershipStore.upsertMemberCommunityRelationship(currentMember.getMemberId(), c.getCommunityId());
								}
							}
						}
						// The next page is still requested after a failed page, as long as one is
						// offered.
						if (more != null) {
							more.execute();
						}
					}
				}).execute();
			}
		}

		changeCurrentMemberHandler.onChangeCurrentMember(currentMember, callbackContext, null);


	}

	/**
	 * Parameters are built only from ids that are present; if neither member exists, no
	 * hadesChangeCurrentMember call is made.
	 */
	private void currentMemberChangeApi(Member oldMember, Member newMember) throws ApiException, JSONException {
		JSONObject params = new JSONObject();
		if (newMember != null) {
			params.put("newMemberId", newMember.getMemberId());
		}
		if (oldMember != null) {
			params.put("oldMemberId", oldMember.getMemberId());
		}

		if (params.length() > 0) {
			getApiManager().execute("hadesChangeCurrentMember", params);
		}
	}

	private void setCurrentMemberInternal(Member member) {
		// The stored id is cleared and then saved again; persistCurrentMember only logs any save
		// or upsert error.
		clearPersistentCurrentMember();
		persistCurrentMember(member);
	}

	public Member getCurrentMember() {
		return currentMember;
	}

	public Collection<Community> getCurrentMemberCommunities() {
		// Returns the live set itself, which is null until a changed member first loads its
		// communities.
		return currentMemberCommunities;
	}

	@Override
	public org.json.JSONObject getDefaultEnvars() throws org.json.JSONException {
		return null;
	}

}
