/*
 * Wraps a message's JSON and reads its id, type, timestamps, source and target addresses, related
 * id and outbox id. From the two addresses it builds a conversation id. A JSONException from a
 * required key becomes an InvalidMessageException. An address that fails its own checks throws
 * from MessageAddressData instead. After construction the wrapper only exposes the values it has
 * read.
 */
package galnofen.android.messaging.impl;

import java.util.Arrays;

import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.impl.util.Logger;
import galnofen.android.messaging.InvalidMessageException;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessagingData {

    // keys
    static final String MESSAGE_ID_KEY = "id";
    static final String MESSAGE_CREATETS_KEY = "creats";
    static final String MESSAGE_CCREATETS_KEY = "ccreats";
    static final String MESSAGE_EXPTS_KEY = "expts";
    static final String MESSAGE_SOURCE_KEY = "src";
    static final String MESSAGE_TARGET_KEY = "tgt";
    static final String MESSAGE_TYPE_KEY = "ty";
    static final String MESSAGE_RELID_KEY = "relId";
    static final String MESSAGE_OUTBOX_KEY = "outboxId";

    private static final Logger LOGGER = new Logger(MessagingData.class);

    private final JSONObject json;
    private final String messageId;
    private final MessageAddressData srcAddressData;
    private final MessageAddressData tgtAddressData;
    private final long createTs;
    private final long expiryTs;
    private final String messageType;
    private final String conversationId;
    private final String referencedId;
    private boolean hist;
    private final String outboxId;

    public MessagingData(JSONObject json) throws InvalidMessageException {
        try {
            this.json = json;
            // getString throws JSONException when "id" is absent, and the catch below turns that
            // into InvalidMessageException.
            this.messageId = json.getString(MESSAGE_ID_KEY);
            this.srcAddressData = new MessageAddressData(JsonHelper.traverse(json, MESSAGE_SOURCE_KEY).asJSONObject());
            this.tgtAddressData = new MessageAddressData(JsonHelper.traverse(json, MESSAGE_TARGET_KEY).asJSONObject());
            // A missing creation time defaults to 0. A missing expiry defaults to Long.MAX_VALUE,
            // so such a message never reports as expired.
            this.createTs = json.optLong(MESSAGE_CREATETS_KEY, 0);
            this.expiryTs = json.optLong(MESSAGE_EXPTS_KEY, Long.MAX_VALUE);
            this.messageType = json.getString(MESSAGE_TYPE_KEY);
            // This runs only after both addresses are parsed, because it reads their types and
            // ids. It may yield null if building the id fails.
            this.conversationId = createConversationId(srcAddressData, tgtAddressData);
            this.referencedId = json.optString(MESSAGE_RELID_KEY, null);
            this.hist = json.optBoolean("hist", false);
            // With a null default, optString yields null rather than an empty string when the key is
            // absent.
            this.outboxId=json.optString(MESSAGE_OUTBOX_KEY, null);
        } catch (JSONException e) {
            throw ExceptionManager.newException(InvalidMessageException.class, "Missing field in message JSON", e);
        }
    }

    public MessageAddressData getSrcAddressData() {
        return srcAddressData;
    }

    public MessageAddressData getTgtAddressData() {
        return tgtAddressData;
    }

    public JSONObject toJson() {
        return json;
    }

    public boolean shouldEnableHistory() {
        return hist;
    }

    public String getType() {
        return messageType;
    }

    /**
     * The expiry is compared with wall-clock milliseconds, and equality already counts as expired:
     * with expiryTs 1000, the message is expired at time 1000.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() >= this.getExpiryTs();
    }

    public String getMessageId() {
        return messageId;
    }

    /**
     * True when there is no outbox id, or when the outbox id equals this message's own id. Any
     * other outbox id gives false.
     */
    public boolean isInOutbox(){
    	if(outboxId==null || messageId.equals(outboxId))
    		return true;
    	else
    		return false;
    }

    public String getOutboxId() {
    	return outboxId;
    }

    public String getReferencedMessageId() {
        return referencedId;
    }

    /**
     * Acknowledgment types carry an "a:" prefix, for example "a:q" for coupon acknowledgments.
     */
    public boolean isAcknowledgment() {
        return getType().startsWith("a:");
    }

    public long getCreationTs() {
        return createTs;
    }

    public long getExpiryTs() {
        return expiryTs;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    /**
     * Targets of type "k", "c" and "i" are keyed by type plus the matching id from the target
     * JSON. For any other target, the id combines both types with the two address ids in sorted
     * order. Example: source type "m" with id "b7" and target type "m" with id "a2" give
     * "m+m-a2-b7". Swapping the source and target of the same type gives the same id.
     */
    private String createConversationId(MessageAddressData srcAddressData, MessageAddressData tgtAddressData) {
        try {
            StringBuilder sb = new StringBuilder();
            String tgtAddressType = tgtAddressData.getTypeString();
            JSONObject tgtAddressJson = tgtAddressData.getJson();
            String tgtAddressId = tgtAddressData.getAddressId();
            String srcAddressType = srcAddressData.getTypeString();
            String srcAddressId = srcAddressData.getAddressId();


            // getString throws if the target JSON lacks communityId; the catch below then logs the
            // failure and returns null.
            if (tgtAddressType.equals("k")) {
                sb.append(tgtAddressType);
                sb.append("-");
                sb.append( tgtAddressJson.getString("communityId") );
            } else if (tgtAddressType.equals("c")) {
                sb.append(tgtAddressType);
                sb.append("-");
                sb.append( tgtAddressJson.getString("channelId") );
            } else if (tgtAddressType.equals("i")) {
                sb.append(tgtAddressType);
                sb.append("-");
                sb.append( tgtAddressJson.getString("installId") );
            } else {
                // The type prefix keeps source-then-target order; only the ids are sorted.
                String convType = srcAddressType + "+" + tgtAddressType;
                String[] ids = new String[]{srcAddressId, tgtAddressId};
                Arrays.sort(ids);
                sb.append(convType);
                sb.append("-");
                sb.append(ids[0]);
                sb.append("-");
                sb.append(ids[1]);
            }
            return sb.toString();
        } catch (Exception e) {
            LOGGER.w("Unable to create conversationId", e);
        }
        return null;
    }
}
