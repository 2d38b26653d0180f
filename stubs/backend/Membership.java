// Stand-in for the SDK's backend server: members, identities, profiles, friends, installed apps and communities.
package backend;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members {id, profile} with linked identities ("provider:identityId"), friendships, the apps whose installations
 * have had a member as current member, and communities {id, creats, managerId, profile} with their members. Calls
 * that act as a member name it in "memberId" (or "managerId"); it must be the caller's current member, which the
 * SDK sends as modvars currentMember.memberId. Finds answer one page of {@link #setPageSize} entries from "cursor"
 * and give "next" while more follow. Replies carry copies of the records.
 */
public class Membership {

    private final Apps apps;

    private final Map<String, JSONObject> members = new LinkedHashMap<String, JSONObject>();
    private final Map<String, String> identityOwners = new LinkedHashMap<String, String>();
    private final Map<String, Set<String>> friends = new LinkedHashMap<String, Set<String>>();
    private final Map<String, Set<String>> installedApps = new LinkedHashMap<String, Set<String>>();
    private final Map<String, JSONObject> communities = new LinkedHashMap<String, JSONObject>();
    private final Map<String, Set<String>> communityMembers = new LinkedHashMap<String, Set<String>>();
    private int pageSize = 25;
    private long ids;

    /** Installed-app finds answer the records of this catalogue; an app it lacks answers {appId} only. */
    Membership(Apps apps) {
        this.apps = apps;
    }

    public synchronized void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Makes two members friends (what an accepted friend request does). */
    public synchronized void makeFriends(String memberId, String otherMemberId) {
        member(memberId);
        member(otherMemberId);
        friendsOf(memberId).add(otherMemberId);
        friendsOf(otherMemberId).add(memberId);
    }

    /** Ends a friendship, both ways. */
    public synchronized void removeFriends(String memberId, String otherMemberId) {
        friendsOf(memberId).remove(otherMemberId);
        friendsOf(otherMemberId).remove(memberId);
    }

    /** The member's record with its identities ("provider:identityId"), or null. */
    public synchronized JSONObject getMember(String memberId) throws JSONException {
        JSONObject member = members.get(memberId);
        if (member == null) {
            return null;
        }
        JSONArray identities = new JSONArray();
        for (Map.Entry<String, String> owner : identityOwners.entrySet()) {
            if (owner.getValue().equals(memberId)) {
                identities.put(owner.getKey());
            }
        }
        return copy(member).put("identities", identities);
    }

    /** The ids of a community's members, or null. */
    public synchronized Set<String> getCommunityMembers(String communityId) {
        Set<String> memberIds = communityMembers.get(communityId);
        return memberIds == null ? null : new LinkedHashSet<String>(memberIds);
    }

    /** createMember {identity, profile?} → {member}. */
    synchronized JSONObject createMember(BackendServer.Call call) throws JSONException {
        String identity = identity(call.getParams());
        if (identityOwners.containsKey(identity)) {
            throw new BackendError("MEMBERSHIP_ERROR", "IDENTITY_ALREADY_LINKED", identity + " is linked to a member");
        }
        return new JSONObject().put("member", copy(newMember(identity, call.getParams().optJSONObject("profile"))));
    }

    /** findOrCreateMember {identity, profile?} → {member, isCreated}. */
    synchronized JSONObject findOrCreateMember(BackendServer.Call call) throws JSONException {
        String identity = identity(call.getParams());
        String owner = identityOwners.get(identity);
        JSONObject member = owner != null ? members.get(owner) : newMember(identity, call.getParams().optJSONObject("profile"));
        return new JSONObject().put("member", copy(member)).put("isCreated", owner == null);
    }

    /** findMembers {memberIds[], identities[]} → page of {members}; unknown ones are left out. */
    synchronized JSONObject findMembers(BackendServer.Call call) throws JSONException {
        Set<String> found = new LinkedHashSet<String>();
        JSONArray memberIds = call.getParams().optJSONArray("memberIds");
        for (int i = 0; memberIds != null && i < memberIds.length(); i++) {
            if (members.containsKey(memberIds.getString(i))) {
                found.add(memberIds.getString(i));
            }
        }
        JSONArray identities = call.getParams().optJSONArray("identities");
        for (int i = 0; identities != null && i < identities.length(); i++) {
            String owner = identityOwners.get(identity(new JSONObject().put("identity", identities.get(i))));
            if (owner != null) {
                found.add(owner);
            }
        }
        return page(call, "members", memberRecords(found));
    }

    /** updateMemberProfile {memberId, profile} → {member}. */
    synchronized JSONObject updateMemberProfile(BackendServer.Call call) throws JSONException {
        JSONObject member = member(current(call, "memberId"));
        member.put("profile", call.getParams().getJSONObject("profile"));
        return new JSONObject().put("member", copy(member));
    }

    /** linkIdentity {memberId, identity}. */
    synchronized JSONObject linkIdentity(BackendServer.Call call) throws JSONException {
        String memberId = current(call, "memberId");
        String identity = identity(call.getParams());
        if (identityOwners.containsKey(identity)) {
            throw new BackendError("MEMBERSHIP_ERROR", "IDENTITY_ALREADY_LINKED", identity + " is linked to a member");
        }
        identityOwners.put(identity, memberId);
        return new JSONObject();
    }

    /** unlinkIdentity {memberId, identity}. */
    synchronized JSONObject unlinkIdentity(BackendServer.Call call) throws JSONException {
        String memberId = current(call, "memberId");
        String identity = identity(call.getParams());
        if (!memberId.equals(identityOwners.get(identity))) {
            throw new BackendError("MEMBERSHIP_ERROR", "IDENTITY_NOT_LINKED", identity + " is not linked to " + memberId);
        }
        identityOwners.remove(identity);
        return new JSONObject();
    }

    /** findFriends {memberId} → page of {members}. */
    synchronized JSONObject findFriends(BackendServer.Call call) throws JSONException {
        String memberId = call.getParams().optString("memberId");
        member(memberId);
        return page(call, "members", memberRecords(friendsOf(memberId)));
    }

    /** removeFriends {memberId, friendIds[]}. */
    synchronized JSONObject removeFriends(BackendServer.Call call) throws JSONException {
        String memberId = current(call, "memberId");
        JSONArray friendIds = call.getParams().getJSONArray("friendIds");
        for (int i = 0; i < friendIds.length(); i++) {
            removeFriends(memberId, friendIds.getString(i));
        }
        return new JSONObject();
    }

    /** findInstalledApps {memberId} → page of {apps}. */
    synchronized JSONObject findInstalledApps(BackendServer.Call call) throws JSONException {
        String memberId = call.getParams().optString("memberId");
        member(memberId);
        JSONArray found = new JSONArray();
        Set<String> appIds = installedApps.get(memberId);
        for (String appId : appIds == null ? new LinkedHashSet<String>() : appIds) {
            JSONObject app = apps.get(appId);
            found.put(app != null ? app : new JSONObject().put("appId", appId));
        }
        return page(call, "apps", found);
    }

    /** hadesChangeCurrentMember {newMemberId?, oldMemberId?}: the new member has been current on the caller's app. */
    synchronized JSONObject changeCurrentMember(BackendServer.Call call) throws JSONException {
        String newMemberId = call.getParams().optString("newMemberId", null);
        if (newMemberId != null) {
            member(newMemberId);
            Set<String> appIds = installedApps.get(newMemberId);
            if (appIds == null) {
                installedApps.put(newMemberId, appIds = new LinkedHashSet<String>());
            }
            appIds.add(call.getAppId());
        }
        return new JSONObject();
    }

    /** createCommunity {managerId, profile, memberIds[]} → {community}: the manager and the members belong to it. */
    synchronized JSONObject createCommunity(BackendServer.Call call) throws JSONException {
        String managerId = current(call, "managerId");
        Set<String> memberIds = memberIds(call.getParams());
        memberIds.add(managerId);
        String id = "community-" + (++ids);
        JSONObject community = new JSONObject().put("id", id).put("creats", System.currentTimeMillis())
                .put("managerId", managerId).put("profile", call.getParams().getJSONObject("profile"));
        communities.put(id, community);
        communityMembers.put(id, memberIds);
        return new JSONObject().put("community", copy(community));
    }

    /** findCommunities {communityIds[]} → page of {communities}; unknown ones are left out. */
    synchronized JSONObject findCommunities(BackendServer.Call call) throws JSONException {
        JSONArray found = new JSONArray();
        JSONArray communityIds = call.getParams().optJSONArray("communityIds");
        for (int i = 0; communityIds != null && i < communityIds.length(); i++) {
            if (communities.containsKey(communityIds.getString(i))) {
                found.put(copy(communities.get(communityIds.getString(i))));
            }
        }
        return page(call, "communities", found);
    }

    /** findMemberCommunities {memberId} → page of {communities}. */
    synchronized JSONObject findMemberCommunities(BackendServer.Call call) throws JSONException {
        String memberId = call.getParams().optString("memberId");
        member(memberId);
        JSONArray found = new JSONArray();
        for (Map.Entry<String, Set<String>> entry : communityMembers.entrySet()) {
            if (entry.getValue().contains(memberId)) {
                found.put(copy(communities.get(entry.getKey())));
            }
        }
        return page(call, "communities", found);
    }

    /** findCommunityMembers {communityId} → page of {members}. */
    synchronized JSONObject findCommunityMembers(BackendServer.Call call) throws JSONException {
        JSONObject community = community(call);
        return page(call, "members", memberRecords(communityMembers.get(community.getString("id"))));
    }

    /** addCommunityMembers {communityId, memberIds[]}: the manager only. */
    synchronized JSONObject addCommunityMembers(BackendServer.Call call) throws JSONException {
        JSONObject community = managedCommunity(call);
        communityMembers.get(community.getString("id")).addAll(memberIds(call.getParams()));
        return new JSONObject();
    }

    /** removeCommunityMembers {communityId, memberIds[]}: the manager only, not the manager itself. */
    synchronized JSONObject removeCommunityMembers(BackendServer.Call call) throws JSONException {
        JSONObject community = managedCommunity(call);
        Set<String> memberIds = memberIds(call.getParams());
        if (memberIds.contains(community.getString("managerId"))) {
            throw new BackendError("MEMBERSHIP_ERROR", "NOT_ALLOWED", "The manager cannot be removed");
        }
        communityMembers.get(community.getString("id")).removeAll(memberIds);
        return new JSONObject();
    }

    /** changeCommunityManager {communityId, managerId} → {community}: the manager only; the new one must belong to it. */
    synchronized JSONObject changeCommunityManager(BackendServer.Call call) throws JSONException {
        JSONObject community = managedCommunity(call);
        String managerId = call.getParams().getString("managerId");
        if (!communityMembers.get(community.getString("id")).contains(managerId)) {
            throw new BackendError("MEMBERSHIP_ERROR", "NOT_A_MEMBER", managerId + " is not a member of the community");
        }
        return new JSONObject().put("community", copy(community.put("managerId", managerId)));
    }

    /** leaveCommunity {communityId, memberId}: a member, not the manager (it hands the community over first). */
    synchronized JSONObject leaveCommunity(BackendServer.Call call) throws JSONException {
        JSONObject community = community(call);
        String memberId = current(call, "memberId");
        Set<String> memberIds = communityMembers.get(community.getString("id"));
        if (!memberIds.contains(memberId)) {
            throw new BackendError("MEMBERSHIP_ERROR", "NOT_A_MEMBER", memberId + " is not a member of the community");
        }
        if (memberId.equals(community.getString("managerId"))) {
            throw new BackendError("MEMBERSHIP_ERROR", "NOT_ALLOWED", "The manager must hand the community over first");
        }
        memberIds.remove(memberId);
        return new JSONObject();
    }

    /** removeCommunity {communityId}: the manager only. */
    synchronized JSONObject removeCommunity(BackendServer.Call call) throws JSONException {
        String id = managedCommunity(call).getString("id");
        communities.remove(id);
        communityMembers.remove(id);
        return new JSONObject();
    }

    /** updateCommunityProfile {communityId, profile} → {community}: the manager only. */
    synchronized JSONObject updateCommunityProfile(BackendServer.Call call) throws JSONException {
        JSONObject community = managedCommunity(call);
        return new JSONObject().put("community", copy(community.put("profile", call.getParams().getJSONObject("profile"))));
    }

    private JSONObject newMember(String identity, JSONObject profile) throws JSONException {
        String id = "member-" + (++ids);
        JSONObject member = new JSONObject().put("id", id).put("profile", profile == null ? new JSONObject() : profile);
        members.put(id, member);
        identityOwners.put(identity, id);
        return member;
    }

    /** "provider:identityId" of params.identity. */
    private static String identity(JSONObject params) throws JSONException {
        JSONObject identity = params.optJSONObject("identity");
        if (identity == null || identity.optString("provider").isEmpty() || identity.optString("identityId").isEmpty()) {
            throw new BackendError("MEMBERSHIP_ERROR", "MISSING_OR_INVALID_PARAMS", "identity {provider, identityId} is missing");
        }
        return identity.getString("provider") + ":" + identity.getString("identityId");
    }

    private JSONObject member(String memberId) {
        JSONObject member = members.get(memberId);
        if (member == null) {
            throw new BackendError("MEMBERSHIP_ERROR", "UNKNOWN_MEMBER", "No member " + memberId);
        }
        return member;
    }

    /** The caller's current member (modvars currentMember.memberId), or null. */
    static String currentMemberId(BackendServer.Call call) {
        JSONObject modvars = call.getEnvelope().optJSONObject("modvars");
        JSONObject current = modvars == null ? null : modvars.optJSONObject("currentMember");
        return current == null ? null : current.optString("memberId", null);
    }

    /** The known member the params name under key, which must be the caller's current member. */
    private String current(BackendServer.Call call, String key) {
        String memberId = call.getParams().optString(key);
        member(memberId);
        if (!memberId.equals(currentMemberId(call))) {
            throw new BackendError("MEMBERSHIP_ERROR", "NOT_CURRENT_MEMBER", memberId + " is not the caller's current member");
        }
        return memberId;
    }

    private JSONObject community(BackendServer.Call call) {
        JSONObject community = communities.get(call.getParams().optString("communityId"));
        if (community == null) {
            throw new BackendError("MEMBERSHIP_ERROR", "UNKNOWN_COMMUNITY", "No community " + call.getParams().optString("communityId"));
        }
        return community;
    }

    /** The community, when the caller's current member manages it. */
    private JSONObject managedCommunity(BackendServer.Call call) throws JSONException {
        JSONObject community = community(call);
        if (!community.getString("managerId").equals(currentMemberId(call))) {
            throw new BackendError("MEMBERSHIP_ERROR", "NOT_MANAGER", "Only the community's manager may do this");
        }
        return community;
    }

    /** The params' memberIds, each a known member. */
    private Set<String> memberIds(JSONObject params) throws JSONException {
        Set<String> memberIds = new LinkedHashSet<String>();
        JSONArray array = params.optJSONArray("memberIds");
        for (int i = 0; array != null && i < array.length(); i++) {
            member(array.getString(i));
            memberIds.add(array.getString(i));
        }
        return memberIds;
    }

    private Set<String> friendsOf(String memberId) {
        Set<String> set = friends.get(memberId);
        if (set == null) {
            friends.put(memberId, set = new LinkedHashSet<String>());
        }
        return set;
    }

    private JSONArray memberRecords(Set<String> memberIds) {
        JSONArray records = new JSONArray();
        for (String memberId : memberIds) {
            records.put(copy(members.get(memberId)));
        }
        return records;
    }

    private static JSONObject copy(JSONObject json) {
        return BackendServer.copy(json);
    }

    /** {key: the entries from the call's cursor on, at most a page, next: cursor of the rest (when any)}. */
    private JSONObject page(BackendServer.Call call, String key, JSONArray all) throws JSONException {
        int from = call.getParams().optInt("cursor", 0);
        JSONObject result = new JSONObject().put(key, BackendServer.page(all, from, pageSize));
        if (from + pageSize < all.length()) {
            result.put("next", String.valueOf(from + pageSize));
        }
        return result;
    }
}
