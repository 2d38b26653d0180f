/*
 * Wraps the SDK's key-value store for membership data. Members and communities are each saved
 * whole under keys built from their ids. Each member's community links are kept as a separate JSON
 * array of community ids. Serializers are fetched from the serializer manager on every call. The
 * link methods are synchronized on the instance, and Membership.getStore() builds a new
 * MembershipStore each time, so that lock orders only the calls made on one instance.
 */
package galnofen.android.membership.impl;

import java.util.ArrayList;
import java.util.List;

import galnofen.android.impl.serializer.SerializerManager;
import galnofen.android.impl.services.Store;
import galnofen.android.impl.util.Logger;
import galnofen.android.membership.Community;
import galnofen.android.membership.Member;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members, communities and which communities a member belongs to, kept in the SDK's store (its own
 * namespace) as the registered serializers write them: "member:<id>", "community:<id>" and
 * "memberCommunities:<memberId>" (a JSON array of community ids).
 */
public class MembershipStore {
	private static final Logger LOGGER = new Logger(MembershipStore.class, "MEMBERSHIP");

	private final SerializerManager serializerManager;
	private final Store store;

	public MembershipStore(SerializerManager serializerManager, Store store) {
		this.serializerManager = serializerManager;
		this.store = store;
	}

	public void upsertMember(Member member) throws JSONException {
		store.save("member:" + member.getMemberId(), memberSerializer().serialize(member).toString(), this);
	}

	/** The stored member, or null. */
	public Member getMember(String memberId) throws JSONException {
		String json = store.get("member:" + memberId, this);
		return json == null ? null : memberSerializer().deserialize(new JSONObject(json));
	}

	public void upsertCommunity(Community community) throws JSONException {
		store.save("community:" + community.getCommunityId(), communitySerializer().serialize(community).toString(), this);
	}

	/** The stored community, or null. */
	public Community getCommunity(String communityId) throws JSONException {
		String json = store.get("community:" + communityId, this);
		return json == null ? null : communitySerializer().deserialize(new JSONObject(json));
	}

	/** The stored communities the member belongs to; never null. */
	public synchronized List<Community> getMemberCommunities(String memberId) {
		List<Community> communities = new ArrayList<Community>();
		try {
			JSONArray ids = communityIds(memberId);
			for (int i = 0; i < ids.length(); i++) {
				// Ids whose community is no longer stored are skipped, so the returned list can be
				// shorter than the id array.
				Community community = getCommunity(ids.getString(i));
				if (community != null) {
					communities.add(community);
				}
			}
		} catch (JSONException e) {
			// A malformed entry ends the loop early, but the communities read before it are still
			// returned.
			LOGGER.w("Unreadable communities of member " + memberId, e);
		}
		return communities;
	}

	public synchronized void removeAllCommunityRelationshipsForMember(String memberId) {
		// Only the link array is deleted; the member and community entries stay stored.
		store.delete("memberCommunities:" + memberId, this);
	}

	public synchronized void upsertMemberCommunityRelationship(String memberId, String communityId) {
		try {
			JSONArray ids = communityIds(memberId);
			for (int i = 0; i < ids.length(); i++) {
				// A community that is already linked returns without writing, so the array holds
				// each id once.
				if (communityId.equals(ids.getString(i))) {
					return;
				}
			}
			// For example, a stored ["c1"] linked to "c2" saves ["c1","c2"]; with nothing stored,
			// the array starts empty and becomes ["c2"].
			store.save("memberCommunities:" + memberId, ids.put(communityId).toString(), this);
		} catch (JSONException e) {
			LOGGER.w(e);
		}
	}

	private JSONArray communityIds(String memberId) throws JSONException {
		String json = store.get("memberCommunities:" + memberId, this);
		// A missing array counts as empty, so reads and first links need no special case.
		return json == null ? new JSONArray() : new JSONArray(json);
	}

	private MemberSerializer memberSerializer() {
		return serializerManager.getSerializer(MemberSerializer.class);
	}

	private CommunitySerializer communitySerializer() {
		return serializerManager.getSerializer(CommunitySerializer.class);
	}
}
