package galnofen.android.messaging;

import galnofen.android.App;
import galnofen.android.messaging.impl.AddressTypeUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The source or target of a message: a member, installation, community, channel or system, optionally narrowed to
 * one installation and app.
 */
public abstract class Address {

    private final AddressType type;
    protected final String installId;
    /**
     * Not final: the subclasses' setApp methods replace it after construction.
     */
    protected App app;

    protected Address(final AddressType type, final String installId, final App app) {
        this.type = type;
        this.installId = installId;
        this.app = app;
    }

    public AddressType getType() {
        return type;
    }

    public String getInstallId() {
        return installId;
    }

    public App getApp() {
        return app;
    }

    /** The id of the member, installation, community, channel or system addressed. */
    protected abstract String getAddressId();

    /** The address as the message envelope carries it: {ty, &lt;type's id key&gt;, installId?, appId?}. */
    public JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        json.put("ty", AddressTypeUtil.type2Name(type));
        // putOpt leaves out null values, so an address without an id, installId or app omits that
        // key instead of writing null.
        json.putOpt(AddressTypeUtil.type2IdKey(type), getAddressId());
        json.putOpt("installId", installId);
        json.putOpt("appId", app == null ? null : app.getAppId());
        return json;
    }

    @Override
    public String toString() {
        // Uses the enum constant's name, not the name AddressTypeUtil writes.
        return type + ":" + getAddressId();
    }
}
