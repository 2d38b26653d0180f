/*
 * Parses one address object from a message's JSON into typed fields. The constructor reads the
 * "ty" string, maps it to an AddressType, and then reads the address id from the key that this
 * type selects. The optional ids default to null. The null checks on the required fields run only
 * after every field has been read, and a failed check ends construction with an
 * InvalidMessageException.
 */
package galnofen.android.messaging.impl;

import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.util.JsonHelper;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.InvalidMessageException;

import org.json.JSONObject;

public class MessageAddressData {
    private final JSONObject data;
    private final AddressType type;
    private final String typeString;

    private final String addressId;
    private final String installId;
    private final String appId;
    private final String memberId;
    private final String communityId;
    private final String channelId;
    private final String systemId;

    public MessageAddressData(JSONObject messageAddressData) throws InvalidMessageException {
        this.data = messageAddressData;
        this.typeString = messageAddressData.optString("ty");
        this.type = AddressTypeUtil.name2Type(typeString);
        // The key holding the id depends on the address type, so each type of address stores its
        // id under its own field.
        this.addressId = JsonHelper.traverse(messageAddressData, AddressTypeUtil.type2IdKey(type)).asString();

        // A null default, rather than an empty string, lets the has... methods tell an absent id
        // by a null test.
        this.installId = messageAddressData.optString("installId", null);
        this.appId = messageAddressData.optString("appId", null);
        this.memberId = messageAddressData.optString("memberId", null);
        this.communityId = messageAddressData.optString("communityId", null);
        this.channelId = messageAddressData.optString("channelId", null);
        this.systemId = messageAddressData.optString("systemId", null);

        checkNotNull(typeString, "typeString");
        checkNotNull(type, "type");
        checkNotNull(addressId, "addressId");
    }

    /**
     * The thrown message names the missing field, such as "addressId".
     */
    private static void checkNotNull(Object o, String name) throws InvalidMessageException {
        if (o == null) { throw ExceptionManager.newException(InvalidMessageException.class, "Missing field in message address : " + name); }
    }

    public String getAddressId() {
        return addressId;
    }

    public AddressType getType() {
        return type;
    }

    /**
     * True only when the source JSON carried an installId, because the field's default is null.
     */
    public boolean hasInstallId() {
        return (installId != null);
    }

    public boolean hasAppId() {
        return (appId != null);
    }

    public String getInstallId() {
        return installId;
    }

    public String getAppId() {
        return appId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getTypeString() {
        return typeString;
    }

    /**
     * Returns the same JSONObject given to the constructor, so changes made to it show through
     * here.
     */
    public JSONObject getJson() {
        return data;
    }
}
