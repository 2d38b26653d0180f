package galnofen.android.messaging.impl;

import galnofen.android.impl.GalnofenContext;
import galnofen.android.messaging.Address;
import galnofen.android.messaging.InstallationSource;
import galnofen.android.messaging.SourceAddress;

import org.json.JSONException;

/**
 * What the messaging handlers share: the messaging store and the address messages are sent from (this
 * installation), whose messages the store serves.
 */
public class MessagingContext {

    private final GalnofenContext galnofenContext;
    private final MessagingStore messagingStore;

    public MessagingContext(GalnofenContext galnofenContext, MessagingStore messagingStore) throws JSONException {
        this.galnofenContext = galnofenContext;
        this.messagingStore = messagingStore;
        messagingStore.setOwner(ownerOf(getSourceAddress()));
    }

    public MessagingStore getMessagingStore() {
        return messagingStore;
    }

    /** The address this device sends from. */
    public SourceAddress getSourceAddress() {
        return new InstallationSource(galnofenContext.getDeviceIdentifiers().getInstallId().getId());
    }

    /** The store's owner key of an address, e.g. "i-&lt;installId&gt;". */
    static String ownerOf(Address address) throws JSONException {
        return AddressTypeUtil.type2Name(address.getType()) + "-" + address.toJson().optString(AddressTypeUtil.type2IdKey(address.getType()));
    }
}
