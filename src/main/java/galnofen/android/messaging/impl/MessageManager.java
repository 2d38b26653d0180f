/*
 * Carries all messaging traffic with the backend. Sends and acknowledgments go out through the API
 * manager while their outbox copy waits under a random outbox id. Replies come back through the
 * per-method API handlers registered in the constructor, which route to onSent, onMessages or the
 * channel callbacks. Fetches send the store's sync position and a random sync id, and a follow-up
 * (such as a find's selection) runs once the reply arrives or the request cannot start. Handlers
 * must be registered per message type and per acknowledgment type before those types are sent or
 * received. Invocations of the client method post a fetch to the main thread.
 */
package galnofen.android.messaging.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import galnofen.android.Callback;
import galnofen.android.CallbackContext;
import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.api.Api;
import galnofen.android.impl.api.ApiPayload;
import galnofen.android.impl.api.handlers.BaseApiHandler;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.method.MethodHandler;
import galnofen.android.impl.util.Logger;
import galnofen.android.messaging.Acknowledgment;
import galnofen.android.messaging.Address;
import galnofen.android.messaging.Channel;
import galnofen.android.messaging.FindChannelsCallback;
import galnofen.android.messaging.FindMessagesCallback;
import galnofen.android.messaging.Message;
import galnofen.android.messaging.MessageException;
import galnofen.android.messaging.SendableAddress;
import galnofen.android.messaging.SortDescriptor;
import galnofen.android.messaging.SubscribeChannelCallback;
import galnofen.android.messaging.TargetAddress;
import galnofen.android.messaging.UnsubscribeChannelCallback;
import galnofen.android.messaging.impl.handlers.BaseAcknowledgmentHandler;
import galnofen.android.messaging.impl.handlers.BaseMessageHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Messaging on the backend: sends messages and acknowledgments, fetches what was addressed to this installation
 * (directly, through a community or a subscribed channel) into the messaging store, handing each new one to its
 * handler's receive callbacks, finds kept messages, and finds and (un)subscribes channels. Each message type has a
 * handler registered here; so has each acknowledgment type ("a:" + message type). Also the client method
 * "syncMessages", which fetches the new messages.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MessageManager implements MethodHandler {
    private static final Logger LOGGER = new Logger(MessageManager.class);

    // Name of the client method this manager handles; the other names are API methods whose
    // replies the constructor routes.
    public static final String SYNC_MESSAGES_METHOD = "syncMessages";
    static final String SEND_MESSAGE = "sendMessage";
    static final String SEND_ACKNOWLEDGMENT = "sendAcknowledgment";
    static final String GET_MESSAGES = "getMessages";
    static final String FIND_CHANNELS = "findChannels";
    static final String SUBSCRIBE_CHANNEL = "subscribeChannel";
    static final String UNSUBSCRIBE_CHANNEL = "unsubscribeChannel";
    // Cargo keys that carry the outbox id, the fetch id and the owner from a request to its reply.
    private static final String OUTBOX_KEY = "galnofen:outboxId";
    private static final String SYNC_KEY = "galnofen:syncId";
    private static final String OWNER_KEY = "galnofen:syncOwner";

    private final GalnofenServices services;
    private final CallbackCenter callbackCenter;
    private final MessagingContext messagingContext;
    private final MessagingStore store;
    // Keyed by type code; registering a second handler for a type replaces the first.
    private final Map<String, BaseMessageHandler> messageHandlers = new ConcurrentHashMap<String, BaseMessageHandler>();
    private final Map<String, BaseAcknowledgmentHandler> acknowledgmentHandlers = new ConcurrentHashMap<String, BaseAcknowledgmentHandler>();
    /** Outbox messages and acknowledgments awaiting the server's copy, by outbox id. */
    private final Map<String, Object> outbox = new ConcurrentHashMap<String, Object>();
    /** What to run once a fetch is answered, by fetch id. */
    private final Map<String, Runnable> syncs = new ConcurrentHashMap<String, Runnable>();
    // Posts work to the main thread's looper; only syncLater uses it.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Shape shared by every reply: the reply params, its callback context, and an exception only
    // when the request failed.
    private interface Reply {
        void on(JSONObject params, CallbackContext callbackContext, GalnofenException exception) throws Exception;
    }

    public MessageManager(GalnofenServices services, MessagingContext messagingContext) {
        this.services = services;
        this.callbackCenter = services.getCallbackCenter();
        this.messagingContext = messagingContext;
        this.store = messagingContext.getMessagingStore();
        // Reply handlers are registered once here, so every reply to these methods, whoever sent
        // the request, goes through this instance.
        reply(SEND_MESSAGE, this::onSent);
        reply(SEND_ACKNOWLEDGMENT, this::onSent);
        reply(GET_MESSAGES, this::onMessages);
        // The channel list is built only on success; on failure the callback gets null channels
        // with the exception, and a reply without a channels array gives an empty list. An entry
        // without channelId throws, which is logged, and the callback is not reached.
        reply(FIND_CHANNELS, (params, ctx, e) -> {
            ArrayList<Channel> channels = null;
            if (e == null) {
                channels = new ArrayList<Channel>();
                JSONArray list = params.optJSONArray("channels");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject channel = list.getJSONObject(i);
                    channels.add(new Channel(channel.getString("channelId"), channel.optString("name", null)));
                }
            }
            ((FindChannelsCallback) callbackCenter.retrieveCallback(params.optJSONObject("cargo"))).onFindChannels(channels, ctx, e);
        });
        reply(SUBSCRIBE_CHANNEL, (params, ctx, e) ->
                ((SubscribeChannelCallback) callbackCenter.retrieveCallback(params.optJSONObject("cargo"))).onSubscribeChannel(ctx, e));
        reply(UNSUBSCRIBE_CHANNEL, (params, ctx, e) ->
                ((UnsubscribeChannelCallback) callbackCenter.retrieveCallback(params.optJSONObject("cargo"))).onUnsubscribeChannel(ctx, e));
    }

    public MessagingContext getMessagingContext() {
        return messagingContext;
    }

    /** Registers the handler of a message type; received messages of it go to its receive callbacks (buffered). */
    public void register(BaseMessageHandler handler) {
        messageHandlers.put(handler.getType(), handler);
        // Registers the receive callback class with the callback center's in-memory buffering; a
        // null class is skipped.
        bufferReceived(handler.getReceiveCallbackClass());
    }

    public void register(BaseAcknowledgmentHandler handler) {
        // Acknowledgment handlers are keyed by their own type, which carries the "a:" prefix.
        acknowledgmentHandlers.put(handler.getType(), handler);
        bufferReceived(handler.getReceiveCallbackClass());
    }

    private void bufferReceived(Class receiveCallbackClass) {
        if (receiveCallbackClass != null) {
            callbackCenter.registerInMemoryCallbackBufferHandler(receiveCallbackClass);
        }
    }

    /** Sends a message from this installation; returns its outbox copy. */
    public Message sendMessage(String type, SendableAddress target, JSONObject body, long expiry, CallbackContext callbackContext) throws Exception {
        // Fails with MessageException before anything is sent when the type has no handler.
        BaseMessageHandler handler = messageHandler(type);
        // The same random id is written as both the envelope id and the outbox id.
        String outboxId = UUID.randomUUID().toString();
        JSONObject json = envelope(outboxId, type, ((Address) target).toJson(), body, expiry, null);
        // The outbox copy is built from the local envelope with this installation as source,
        // before any reply exists.
        Message message = handler.createMessage(new MessagingData(json), messagingContext.getSourceAddress(), (TargetAddress) target);
        send(SEND_MESSAGE, json, outboxId, message, callbackContext);
        return message;
    }

    /** Acknowledges a message to its sender; returns the outbox copy of the acknowledgment. */
    public Acknowledgment sendAcknowledgment(String type, Message message, String acknowledgmentType, JSONObject cargo, CallbackContext callbackContext) throws Exception {
        // An unknown acknowledgment type is rejected here, before anything is sent.
        BaseAcknowledgmentHandler handler = acknowledgmentHandlers.get(type);
        if (handler == null) {
            throw ExceptionManager.newException(MessageException.class, "No handler for acknowledgment type " + type);
        }
        String outboxId = UUID.randomUUID().toString();
        // ackTy names the acknowledgment kind, such as read; cargo is left out when null.
        JSONObject body = new JSONObject().put("ackTy", acknowledgmentType).putOpt("cargo", cargo);
        // Addressed back to the acknowledged message's source, with no expiry (0) and relId
        // pointing at that message.
        JSONObject json = envelope(outboxId, type, message.getSource().toJson(), body, 0, message.getMessageId());
        Acknowledgment acknowledgment = handler.createAcknowledgment(new MessagingData(json), message);
        send(SEND_ACKNOWLEDGMENT, json, outboxId, acknowledgment, callbackContext);
        return acknowledgment;
    }

    // Builds the wire envelope, with creats as the local send time in ms; expts is written only
    // for a nonzero expiry, so 0 means never, and relId only when given.
    private JSONObject envelope(String id, String type, JSONObject target, JSONObject body, long expiry, String relId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("outboxId", id);
        json.put("ty", type);
        json.put("src", messagingContext.getSourceAddress().toJson());
        json.put("tgt", target);
        json.put("creats", System.currentTimeMillis());
        if (expiry != 0) {
            json.put("expts", expiry);
        }
        json.putOpt("relId", relId);
        json.put("body", body);
        return json;
    }

    private void send(String method, JSONObject json, String outboxId, Object original, CallbackContext callbackContext) throws JSONException {
        // Stored before the request, so even a reply that arrives at once finds the original.
        outbox.put(outboxId, original);
        // The outbox id travels in the cargo and comes back with the reply; no callback is stored,
        // as results go to the type's send callback.
        JSONObject cargo = cargo(null, callbackContext).put(OUTBOX_KEY, outboxId);
        try {
            services.getApiManager().execute(method, new JSONObject().put("message", json).put("cargo", cargo));
        } catch (GalnofenException e) {
            outbox.remove(outboxId);
            deliverSent(original, null, callbackContext, e);
        }
    }

    /** A send's reply: keeps the server's copy and reports both copies. */
    private void onSent(JSONObject params, CallbackContext callbackContext, GalnofenException exception) throws Exception {
        // A reply whose outbox id is no longer pending is dropped, so each send is reported at
        // most once.
        Object original = outbox.remove(params.getJSONObject("cargo").optString(OUTBOX_KEY));
        if (original == null) {
            return;
        }
        Object sent = null;
        if (exception == null) {
            // On success the server's copy is kept in the store and rebuilt in the original's
            // kind; an acknowledgment reuses the original's message.
            MessagingData data = new MessagingData(params.getJSONObject("message"));
            store.put(data);
            sent = original instanceof Message ? createMessage(data)
                    : acknowledgmentHandlers.get(data.getType()).createAcknowledgment(data, ((Acknowledgment) original).getMessage());
        }
        deliverSent(original, sent, callbackContext, exception);
    }

    // Routes by the original's kind to its type's handler; sent is null when the send failed.
    private void deliverSent(Object original, Object sent, CallbackContext callbackContext, GalnofenException exception) {
        if (original instanceof Message) {
            BaseMessageHandler handler = messageHandlers.get(((Message) original).getType());
            handler.handleSend((Message) original, (Message) sent, callbackContext, exception, handler.getSendCallback());
        } else {
            BaseAcknowledgmentHandler handler = acknowledgmentHandlers.get(((Acknowledgment) original).getType());
            handler.handleSend((Acknowledgment) original, (Acknowledgment) sent, callbackContext, exception, handler.getSendCallback());
        }
    }

    /** Reports a send that could not start to the send callbacks of its type. */
    public void sendFailed(String type, CallbackContext callbackContext, GalnofenException exception) {
        // Acknowledgment types are told apart by their "a:" prefix; a type with no handler reaches
        // no callback.
        if (type != null && type.startsWith("a:") && acknowledgmentHandlers.containsKey(type)) {
            BaseAcknowledgmentHandler handler = acknowledgmentHandlers.get(type);
            handler.handleSend(null, null, callbackContext, exception, handler.getSendCallback());
        } else if (type != null && messageHandlers.containsKey(type)) {
            BaseMessageHandler handler = messageHandlers.get(type);
            handler.handleSend(null, null, callbackContext, exception, handler.getSendCallback());
        }
    }

    /** Fetches what arrived for this installation since the last fetch; runs whenDone (may be null) after. */
    public void syncMessages(Runnable whenDone) {
        // A random id ties the reply to this request's follow-up.
        String syncId = UUID.randomUUID().toString();
        if (whenDone != null) {
            syncs.put(syncId, whenDone);
        }
        try {
            // since is left out when the store has no sync position.
            JSONObject params = new JSONObject().putOpt("since", store.getSyncPosition());
            // The current owner is stamped on the request so onMessages can drop a reply meant for
            // an earlier sender.
            JSONObject cargo = new JSONObject().put(SYNC_KEY, syncId).put(OWNER_KEY, messagingContext.getOwner());
            services.getApiManager().execute(GET_MESSAGES, params.put("cargo", cargo));
        } catch (Exception e) {
            LOGGER.w("Cannot fetch messages", e);
            // When the request cannot start, the follow-up still runs at once, so a pending find
            // answers from the kept messages.
            Runnable done = syncs.remove(syncId);
            if (done != null) {
                done.run();
            }
        }
    }

    /** Keeps what a fetch brought, unless the sender's address changed since (the new one's fetch brings its own). */
    private void onMessages(JSONObject params, CallbackContext callbackContext, GalnofenException exception) throws JSONException {
        try {
            JSONObject cargo = params.optJSONObject("cargo");
            // current is false on failure, on a missing cargo, or when the owner changed since the
            // request; then nothing is kept and the position stays.
            boolean current = exception == null && cargo != null && messagingContext.getOwner().equals(cargo.optString(OWNER_KEY));
            JSONArray messages = params.optJSONArray("messages");
            for (int i = 0; current && messages != null && i < messages.length(); i++) {
                // A message that fails is logged and skipped; the rest of the batch is still
                // taken.
                try {
                    receive(new MessagingData(messages.getJSONObject(i)));
                } catch (Exception e) {
                    LOGGER.w("Cannot take a fetched message", e);
                }
            }
            // The position moves only after the batch has been taken, and only when the reply
            // names a next one.
            if (current && params.has("next")) {
                store.setSyncPosition(params.optString("next"));
            }
        } finally {
            // Runs in finally, so the follow-up runs even for a stale or failed reply, or one that
            // threw midway; a reply without cargo finds no follow-up.
            Runnable done = syncs.remove(params.optJSONObject("cargo") == null ? "" : params.optJSONObject("cargo").optString(SYNC_KEY));
            if (done != null) {
                done.run();
            }
        }
    }

    /** Keeps a fetched message or acknowledgment that is new and unexpired and hands it to its receive callbacks. */
    private void receive(MessagingData data) throws Exception {
        // Expired messages and ids already kept are skipped, so a message fetched twice reaches
        // the callbacks once.
        if (data.isExpired() || store.contains(data.getMessageId())) {
            return;
        }
        // Kept even when no handler or callback takes its type, so later finds still see it.
        store.put(data);
        if (data.isAcknowledgment()) {
            BaseAcknowledgmentHandler handler = acknowledgmentHandlers.get(data.getType());
            // The acknowledged message comes from the store; when it is not kept, the
            // acknowledgment is built with a null message.
            MessagingData referenced = store.get(data.getReferencedMessageId());
            ReceiveMessagingCallback callback = handler == null ? null : handler.getReceiveCallback();
            if (callback != null) {
                handler.handleReceive(handler.createAcknowledgment(data, referenced == null ? null : createMessage(referenced)), callback);
            }
        } else {
            BaseMessageHandler handler = messageHandlers.get(data.getType());
            ReceiveMessagingCallback callback = handler == null ? null : handler.getReceiveCallback();
            // A message is built only when a receive callback exists; when its addresses map to no
            // known type, it is kept but not delivered.
            Message message = callback == null ? null : createMessage(data);
            if (message != null) {
                handler.handleReceive(message, callback);
            }
        }
    }

    /** The message of a kept envelope, or null when no handler takes its type or addresses. */
    private Message createMessage(MessagingData data) throws Exception {
        BaseMessageHandler handler = messageHandlers.get(data.getType());
        galnofen.android.messaging.SourceAddress source = AddressTypeUtil.source(data.getSrcAddressData());
        TargetAddress target = AddressTypeUtil.target(data.getTgtAddressData());
        // null when the type has no handler or an address type has no mapping;
        // AddressTypeUtil.source, for instance, returns null for a Community source.
        return handler == null || source == null || target == null ? null
                : handler.createMessage(data, source, target);
    }

    private BaseMessageHandler messageHandler(String type) throws MessageException {
        BaseMessageHandler handler = messageHandlers.get(type);
        if (handler == null) {
            throw ExceptionManager.newException(MessageException.class, "No handler for message type " + type);
        }
        return handler;
    }

    /** Fetches the new messages, then hands the kept ones of the type (null: every type) that pass the query on. */
    public void find(final BaseFindMessageCommand query, final String type, final Callback callback, final CallbackContext callbackContext) throws MessageException {
        // Checks the handler first, so an unknown type fails at execute, before any fetch.
        if (type != null) {
            messageHandler(type);
        }
        // Selection waits for the fetch to finish or fail to start, so the results include
        // messages that just arrived.
        syncMessages(() -> {
            ArrayList<Message> found = new ArrayList<Message>();
            GalnofenException exception = null;
            try {
                for (MessagingData data : select(query, type)) {
                    Message message = createMessage(data);
                    if (message != null) {
                        found.add(message);
                    }
                }
            } catch (Exception e) {
                // Any failure while building results reports null messages with the wrapped
                // exception.
                exception = ExceptionManager.wrapException(MessageException.class, e);
                found = null;
            }
            deliverFound(type, found, callback, callbackContext, exception);
        });
    }

    /** Reports found messages, or a find that failed, to the find callback. */
    public void deliverFound(String type, ArrayList<Message> found, Callback callback, CallbackContext callbackContext, GalnofenException exception) {
        try {
            // An untyped find answers the generic find callback; a typed one goes through its
            // handler.
            if (type == null) {
                ((FindMessagesCallback) callback).onFindMessages(found, callbackContext, exception);
            } else {
                messageHandler(type).handleQuery(found, callbackContext, exception, callback);
            }
        } catch (Exception e) {
            // An exception thrown by a callback is logged here, so it does not escape the fetch's
            // follow-up.
            LOGGER.e("Cannot report found messages", e);
        }
    }

    private List<MessagingData> select(BaseFindMessageCommand query, String type) {
        List<MessagingData> selected = new ArrayList<MessagingData>();
        for (MessagingData data : store.getMessages()) {
            // Expired messages are left out even though they are still kept.
            if ((type == null || type.equals(data.getType())) && !data.isExpired() && query.matches(data)) {
                selected.add(data);
            }
        }
        final SortDescriptor sort = query.getSortBy();
        // Sorts by creation time unless the sort field is ExpiryDate, ascending unless the order
        // is Descending.
        Comparator<MessagingData> order = (a, b) -> Long.compare(key(a, sort), key(b, sort));
        Collections.sort(selected, sort != null && sort.getOrder() == SortDescriptor.Order.Descending ? Collections.reverseOrder(order) : order);
        // Any non-null group descriptor groups by conversation id and keeps the first of each
        // group in sorted order, so a descending sort yields each conversation's newest message.
        if (query.getGroupBy() != null) {
            Map<String, MessagingData> firstOfGroup = new LinkedHashMap<String, MessagingData>();
            for (MessagingData data : selected) {
                if (!firstOfGroup.containsKey(data.getConversationId())) {
                    firstOfGroup.put(data.getConversationId(), data);
                }
            }
            selected = new ArrayList<MessagingData>(firstOfGroup.values());
        }
        // Offset is clamped to between 0 and size, and a limit of 0 or below means no limit; with
        // 10 selected, offset 8 and limit 5, the result is indices 8 and 9.
        int from = Math.min(Math.max(query.getOffset(), 0), selected.size());
        int to = query.getLimit() > 0 ? Math.min(from + query.getLimit(), selected.size()) : selected.size();
        // Returns a view over the selected list, not a copy.
        return selected.subList(from, to);
    }

    private static long key(MessagingData data, SortDescriptor sort) {
        return sort != null && sort.getField() == SortDescriptor.Field.ExpiryDate ? data.getExpiryTs() : data.getCreationTs();
    }

    public void findChannels(FindChannelsCallback callback, CallbackContext callbackContext) throws Exception {
        // The FIND_CHANNELS reply finds the callback through the key bound into this cargo.
        services.getApiManager().execute(FIND_CHANNELS, new JSONObject().put("cargo", cargo(callback, callbackContext)));
    }

    /** Subscribes this installation to the channel, or unsubscribes it. */
    public void subscribeChannel(Channel channel, boolean subscribe, Callback callback, CallbackContext callbackContext) throws Exception {
        // true sends the subscribe method and false the unsubscribe one; the channel must have a
        // non-null channel, since its id is read here.
        services.getApiManager().execute(subscribe ? SUBSCRIBE_CHANNEL : UNSUBSCRIBE_CHANNEL,
                new JSONObject().put("channelId", channel.getChannelId()).put("cargo", cargo(callback, callbackContext)));
    }

    // Builds a request cargo holding a stored callback's key and the callback context, each only
    // when given.
    private JSONObject cargo(Callback callback, CallbackContext callbackContext) throws JSONException {
        JSONObject cargo = new JSONObject();
        if (callback != null) {
            callbackCenter.storeCallback(callback).bindKeyToCargo(cargo);
        }
        if (callbackContext != null) {
            CallbackContext.bindToCargo(cargo, callbackContext);
        }
        return cargo;
    }

    private void reply(final String method, final Reply reply) {
        // Each method gets its own API handler, whose success and failure paths both call the
        // reply; failures carry the API error as a MessageException.
        services.getApiHandlerRegistry().registerApiHandler(new BaseApiHandler() {
            @Override
            public String getApiMethod() {
                return method;
            }

            @Override
            public void handleResponse(Api api, ApiPayload payload) {
                run(payload, null);
            }

            @Override
            public void handleFailure(Api api, ApiPayload payload) {
                run(payload, payload.getApiError().getException(MessageException.class));
            }

            private void run(ApiPayload payload, GalnofenException exception) {
                try {
                    // An exception thrown by a reply is logged and goes no further.
                    reply.on(payload.getApiParams().getParams(), payload.getApiParams().getCallbackContext(), exception);
                } catch (Exception e) {
                    logger.e("Cannot take the reply of " + method, e);
                }
            }
        });
    }

    @Override
    public String getMethod() {
        return SYNC_MESSAGES_METHOD;
    }

    @Override
    public void handleWebInvoke(JSONObject params, String moduleName) {
        // Every way of invoking the method leads to the same deferred fetch; the params are
        // ignored.
        syncLater();
    }

    @Override
    public void handlePushInvoke(JSONObject params) {
        syncLater();
    }

    @Override
    public void handleServerInvoke(JSONObject params) {
        syncLater();
    }

    @Override
    public void handleEventInvoke(String event, JSONObject params) {
        syncLater();
    }

    /**
     * Fetches once the invoker has returned: the membership plugin invokes syncMessages while it loads, before it
     * can tell whose messages to fetch.
     */
    private void syncLater() {
        // The fetch runs on the main thread with no follow-up, since whenDone is null.
        mainHandler.post(() -> syncMessages(null));
    }
}
