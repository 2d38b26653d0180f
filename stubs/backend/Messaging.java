// Stand-in for the SDK's backend server: messages and acknowledgments between addresses, and channels.
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every message and acknowledgment sent (envelope {id, ty, src, tgt, creats, expts?, relId?, body}), gives each
 * an id and creation time, and answers each caller's fetch with what was addressed to it since its last position:
 * to its installation, to its current member (modvars currentMember; on any installation unless the target names
 * one), to a community the member belonged to, or to a channel it (the member, else the installation) was subscribed
 * to when the message was sent. The sender's copy carries outboxId = id; the addressees' copies carry the outboxId the
 * sender gave, and a message the server makes carries none. Channels are those the run adds; communities those of
 * the membership area.
 */
public class Messaging {

    private static final Map<String, String> ID_KEYS = new LinkedHashMap<String, String>();
    static {
        ID_KEYS.put("m", "memberId");
        ID_KEYS.put("i", "installId");
        ID_KEYS.put("k", "communityId");
        ID_KEYS.put("c", "channelId");
        ID_KEYS.put("s", "systemId");
    }

    /** A kept message: the envelope, and for a channel or community target who it reaches ("i-" or "m-" and the id). */
    private static final class Kept {
        final JSONObject message;
        final Set<String> reached;

        Kept(JSONObject message, Set<String> reached) {
            this.message = message;
            this.reached = reached;
        }
    }

    private final Membership membership;

    private final List<Kept> kept = new ArrayList<Kept>();
    private final Map<String, String> channels = new LinkedHashMap<String, String>();
    private final Map<String, Set<String>> subscribers = new LinkedHashMap<String, Set<String>>();
    private long lastCreation;

    Messaging(Membership membership) {
        this.membership = membership;
    }

    /** Adds a channel that findChannels lists and installations can subscribe to. */
    public synchronized void addChannel(String channelId, String name) {
        channels.put(channelId, name);
        subscribers.put(channelId, new HashSet<String>());
    }

    /** The subscribers of a channel ("i-&lt;installId&gt;" or "m-&lt;memberId&gt;"), or null for an unknown channel. */
    public synchronized Set<String> getSubscribers(String channelId) {
        Set<String> found = subscribers.get(channelId);
        return found == null ? null : new HashSet<String>(found);
    }

    /** Every message and acknowledgment kept, in the order sent (copies). */
    public synchronized List<JSONObject> getMessages() {
        List<JSONObject> messages = new ArrayList<JSONObject>();
        for (Kept k : kept) {
            messages.add(BackendServer.copy(k.message));
        }
        return messages;
    }

    /** sendMessage {message} → {message: the kept copy}. */
    synchronized JSONObject sendMessage(BackendServer.Call call) throws JSONException {
        return keep(call, false);
    }

    /** sendAcknowledgment {message: the acknowledgment, relId the acknowledged message} → {message}. */
    synchronized JSONObject sendAcknowledgment(BackendServer.Call call) throws JSONException {
        return keep(call, true);
    }

    private JSONObject keep(BackendServer.Call call, boolean acknowledgment) throws JSONException {
        JSONObject message = call.getParams().optJSONObject("message");
        if (message == null || message.optString("ty").isEmpty() || addressId(message.optJSONObject("src")) == null
                || addressId(message.optJSONObject("tgt")) == null || message.optJSONObject("body") == null
                || message.optJSONObject("body").length() == 0 || acknowledgment != message.optString("ty").startsWith("a:")) {
            throw new BackendError("MESSAGING_ERROR", "INVALID_MESSAGE", "A message needs ty, src, tgt and a body");
        }
        if (acknowledgment && find(message.optString("relId")) == null) {
            throw new BackendError("MESSAGING_ERROR", "MESSAGE_NOT_FOUND", "No message " + message.optString("relId"));
        }
        if ("a:f".equals(message.getString("ty")) && "accept".equals(message.getJSONObject("body").optString("ackTy"))
                && (message.getJSONObject("src").optString("memberId", null) == null
                || find(message.getString("relId")).getJSONObject("body").optString("memberId", null) == null)) {
            throw new BackendError("MESSAGING_ERROR", "INVALID_MESSAGE", "A friend request is between members");
        }
        JSONObject sent = BackendServer.copy(post(message, null));
        sent.put("outboxId", sent.getString("id"));
        if (acknowledgment) {
            acknowledged(find(message.getString("relId")), message);
        }
        return new JSONObject().put("message", sent);
    }

    /** Keeps a message (given id and creation time) for its target; reached: who else it reaches (null: none). */
    private JSONObject post(JSONObject message, Set<String> reached) throws JSONException {
        JSONObject tgt = message.getJSONObject("tgt");
        if ("c".equals(tgt.optString("ty"))) {
            reached = subscribers.get(tgt.optString("channelId"));
            if (reached == null) {
                throw new BackendError("MESSAGING_ERROR", "CHANNEL_NOT_FOUND", "No channel " + tgt.optString("channelId"));
            }
            reached = new HashSet<String>(reached);
        } else if ("k".equals(tgt.optString("ty"))) {
            Set<String> members = membership.getCommunityMembers(tgt.optString("communityId"));
            if (members == null) {
                throw new BackendError("MESSAGING_ERROR", "COMMUNITY_NOT_FOUND", "No community " + tgt.optString("communityId"));
            }
            reached = reached == null ? new HashSet<String>() : reached;
            for (String memberId : members) {
                reached.add("m-" + memberId);
            }
        }
        message.put("id", "msg-" + (kept.size() + 1));
        lastCreation = Math.max(System.currentTimeMillis(), lastCreation + 1);
        message.put("creats", lastCreation);
        kept.add(new Kept(message, reached));
        return message;
    }

    /**
     * What an acknowledgment makes the server do: a custom request ("cq") acknowledged with one of its "autoResTys"
     * gets a custom response ("cr") from the acknowledging address to the requester, body {body: the
     * acknowledgment's cargo, reqAckTy, reqId}; a friend request ("f") acknowledged "accept" makes its member and the
     * acknowledging member friends.
     */
    private void acknowledged(JSONObject request, JSONObject acknowledgment) throws JSONException {
        JSONObject body = acknowledgment.getJSONObject("body");
        String ackTy = body.optString("ackTy");
        if ("a:cq".equals(acknowledgment.getString("ty"))) {
            JSONArray types = request.getJSONObject("body").optJSONArray("autoResTys");
            for (int i = 0; types != null && i < types.length(); i++) {
                if (ackTy.equals(types.optString(i))) {
                    JSONObject response = new JSONObject().put("body", body.has("cargo") ? body.getJSONObject("cargo") : new JSONObject())
                            .put("reqAckTy", ackTy).put("reqId", request.getString("id"));
                    post(new JSONObject().put("ty", "cr").put("src", BackendServer.copy(acknowledgment.getJSONObject("src")))
                            .put("tgt", BackendServer.copy(request.getJSONObject("src"))).put("body", response), null);
                    return;
                }
            }
        } else if ("a:f".equals(acknowledgment.getString("ty")) && "accept".equals(ackTy)) {
            membership.makeFriends(request.getJSONObject("body").getString("memberId"), acknowledgment.getJSONObject("src").getString("memberId"));
        }
    }

    /**
     * A membership method whose change of a community the server tells the community's members (those before and
     * after the change) about: a community activity message ("ca") from system "membership" to the community, body
     * {text, act: the method, memberIds: the members it concerns}.
     */
    BackendServer.Method communityActivity(final String act, final BackendServer.Method change) {
        return call -> {
            String communityId = call.getParams().optString("communityId");
            Set<String> before = membership.getCommunityMembers(communityId);
            JSONObject answer = change.answer(call);
            Set<String> after = membership.getCommunityMembers(communityId);
            Set<String> concerned = new LinkedHashSet<String>();
            if ("changeCommunityManager".equals(act)) {
                concerned.add(call.getParams().getString("managerId"));
            } else if ("leaveCommunity".equals(act)) {
                concerned.add(call.getParams().getString("memberId"));
            } else {
                JSONArray ids = call.getParams().optJSONArray("memberIds");
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    concerned.add(ids.getString(i));
                }
            }
            List<String> names = new ArrayList<String>();
            for (String memberId : concerned) {
                names.add(membership.getMember(memberId).getJSONObject("profile").optString("name", memberId));
            }
            String what = "addCommunityMembers".equals(act) ? " joined" : "leaveCommunity".equals(act) ? " left"
                    : "removeCommunityMembers".equals(act) ? (names.size() == 1 ? " was removed" : " were removed") : " manages the community now";
            Set<String> reached = new HashSet<String>();
            for (String memberId : before) {
                reached.add("m-" + memberId);
            }
            synchronized (Messaging.this) {
                post(new JSONObject().put("ty", "ca").put("src", new JSONObject().put("ty", "s").put("systemId", "membership"))
                        .put("tgt", new JSONObject().put("ty", "k").put("communityId", communityId))
                        .put("body", new JSONObject().put("text", String.join(", ", names) + what).put("act", act)
                                .put("memberIds", new JSONArray(concerned))), reached);
            }
            return answer;
        };
    }

    /** getMessages {since?} → {messages: what was addressed to the caller after position since, next}. */
    synchronized JSONObject getMessages(BackendServer.Call call) throws JSONException {
        int since = call.getParams().optInt("since", 0);
        JSONArray messages = new JSONArray();
        for (int i = Math.max(since, 0); i < kept.size(); i++) {
            Kept k = kept.get(i);
            JSONObject tgt = k.message.getJSONObject("tgt");
            String ty = tgt.optString("ty");
            boolean toInstallation = "i".equals(ty) && call.getInstallId().equals(tgt.optString("installId"));
            boolean toMember = "m".equals(ty) && tgt.optString("memberId").equals(Membership.currentMemberId(call))
                    && (!tgt.has("installId") || call.getInstallId().equals(tgt.optString("installId")));
            if (toInstallation || toMember || (k.reached != null && k.reached.contains(subscriber(call)))) {
                messages.put(BackendServer.copy(k.message));
            }
        }
        return new JSONObject().put("messages", messages).put("next", String.valueOf(kept.size()));
    }

    /** findChannels → {channels: [{channelId, name}]}. */
    synchronized JSONObject findChannels(BackendServer.Call call) throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> channel : channels.entrySet()) {
            list.put(new JSONObject().put("channelId", channel.getKey()).put("name", channel.getValue()));
        }
        return new JSONObject().put("channels", list);
    }

    /** subscribeChannel {channelId}. */
    synchronized JSONObject subscribe(BackendServer.Call call) throws JSONException {
        channel(call).add(subscriber(call));
        return new JSONObject();
    }

    /** unsubscribeChannel {channelId}. */
    synchronized JSONObject unsubscribe(BackendServer.Call call) throws JSONException {
        channel(call).remove(subscriber(call));
        return new JSONObject();
    }

    private Set<String> channel(BackendServer.Call call) {
        Set<String> found = subscribers.get(call.getParams().optString("channelId"));
        if (found == null) {
            throw new BackendError("MESSAGING_ERROR", "CHANNEL_NOT_FOUND", "No channel " + call.getParams().optString("channelId"));
        }
        return found;
    }

    /** The caller as a subscriber or community member: its current member, else its installation. */
    private static String subscriber(BackendServer.Call call) {
        String memberId = Membership.currentMemberId(call);
        return memberId != null ? "m-" + memberId : "i-" + call.getInstallId();
    }

    private JSONObject find(String id) {
        for (Kept k : kept) {
            if (k.message.optString("id").equals(id)) {
                return k.message;
            }
        }
        return null;
    }

    private static String addressId(JSONObject address) {
        String key = address == null ? null : ID_KEYS.get(address.optString("ty"));
        return key == null || address.optString(key).isEmpty() ? null : address.optString(key);
    }
}
