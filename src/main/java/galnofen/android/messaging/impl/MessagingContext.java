package galnofen.android.messaging.impl;

import galnofen.android.impl.GalnofenContext;
import galnofen.android.membership.Member;
import galnofen.android.membership.impl.Membership;
import galnofen.android.messaging.Address;
import galnofen.android.messaging.InstallationSource;
import galnofen.android.messaging.MemberSource;
import galnofen.android.messaging.SourceAddress;

import org.json.JSONException;

/**
 * What the messaging handlers share: the messaging store and the address messages are sent from (the current
 * member, else this installation), whose messages the store serves.
 */
public class MessagingContext {

    private final GalnofenContext galnofenContext;
    private final MessagingStore messagingStore;

    public MessagingContext(GalnofenContext galnofenContext, MessagingStore messagingStore) {
        this.galnofenContext = galnofenContext;
        this.messagingStore = messagingStore;
        // The store's owner() reads the source address through this context, so the store must be
        // handed it before any other call.
        messagingStore.setMessagingContext(this);
    }

    public MessagingStore getMessagingStore() {
        return messagingStore;
    }

    /** The address this device sends from: the current member (on any installation), else this installation. */
    public SourceAddress getSourceAddress() {
        Member member = Membership.getCurrentMember();
        return member != null ? new MemberSource(member, null, null)
                : new InstallationSource(galnofenContext.getDeviceIdentifiers().getInstallId().getId());
    }

    /** The store's owner key of the source address, e.g. "i-&lt;installId&gt;" or "m-&lt;memberId&gt;". */
    public String getOwner() throws JSONException {
        Address address = getSourceAddress();
        // The owner is worked out anew on each call, so a member signing in or out moves the store
        // to that member's rows at once.
        return AddressTypeUtil.type2Name(address.getType()) + "-" + address.toJson().optString(AddressTypeUtil.type2IdKey(address.getType()));
    }
}
