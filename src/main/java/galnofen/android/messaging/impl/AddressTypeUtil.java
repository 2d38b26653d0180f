package galnofen.android.messaging.impl;

import galnofen.android.App;
import galnofen.android.membership.Community;
import galnofen.android.membership.Member;
import galnofen.android.membership.impl.Membership;
import galnofen.android.messaging.AddressType;
import galnofen.android.messaging.Channel;
import galnofen.android.messaging.ChannelSource;
import galnofen.android.messaging.ChannelTarget;
import galnofen.android.messaging.CommunityTarget;
import galnofen.android.messaging.InstallationSource;
import galnofen.android.messaging.InstallationTarget;
import galnofen.android.messaging.MemberSource;
import galnofen.android.messaging.MemberTarget;
import galnofen.android.messaging.SourceAddress;
import galnofen.android.messaging.SystemSource;
import galnofen.android.messaging.SystemTarget;
import galnofen.android.messaging.TargetAddress;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The envelope's address codes ("ty": m, i, k, c, s), the key of each type's id, and addresses made from an
 * envelope's address.
 */
public class AddressTypeUtil {

    /**
     * Both arrays are indexed by AddressType ordinal. Entry i belongs to the constant with ordinal
     * i, so both arrays must follow the enum's declared order and count. For example,
     * name2Type("k") gives values()[2].
     */
    private static final String[] NAMES = { "m", "i", "k", "c", "s" };
    private static final String[] ID_KEYS = { "memberId", "installId", "communityId", "channelId", "systemId" };

    /** The type of a code, or null for an unknown one. */
    public static AddressType name2Type(final String name) {
        for (int i = 0; i < NAMES.length; i++) {
            // Comparing from the constant side means a null code just gives null.
            if (NAMES[i].equals(name)) {
                return AddressType.values()[i];
            }
        }
        return null;
    }

    public static String type2Name(final AddressType type) {
        // The type's ordinal indexes NAMES directly, so an enum constant beyond the fifth would
        // throw ArrayIndexOutOfBoundsException.
        return type == null ? null : NAMES[type.ordinal()];
    }

    /** The key of the type's id in an address, or null for no type. */
    public static String type2IdKey(final AddressType type) {
        return type == null ? null : ID_KEYS[type.ordinal()];
    }

    /** The source address of an envelope's "src", or null when its type is not known here. */
    public static SourceAddress source(final MessageAddressData data) throws JSONException {
        final String installId = data.getInstallId();
        final App app = app(data);
        // A null type throws NullPointerException from the switch.
        switch (data.getType()) {
            case Member:
                return new MemberSource(member(data.getMemberId()), installId, app);
            case Installation:
                return new InstallationSource(installId, app);
            case System:
                return new SystemSource(data.getSystemId(), installId, app);
            // There is no Community case, so a community source falls to default and gives null.
            case Channel:
                return new ChannelSource(channel(data), installId, app);
            default:
                return null;
        }
    }

    /** The target address of an envelope's "tgt", or null when its type is not known here. */
    public static TargetAddress target(final MessageAddressData data) throws JSONException {
        final String installId = data.getInstallId();
        final App app = app(data);
        switch (data.getType()) {
            case Member:
                return new MemberTarget(member(data.getMemberId()), installId, app);
            case Community:
                return new CommunityTarget(community(data.getCommunityId()), installId, app);
            case Installation:
                return new InstallationTarget(installId, app);
            case System:
                return new SystemTarget(data.getSystemId(), installId, app);
            case Channel:
                return new ChannelTarget(channel(data), installId, app);
            default:
                return null;
        }
    }

    /** The member as the membership store keeps it, else with its id only. */
    private static Member member(final String memberId) throws JSONException {
        // An unknown member still gives an address, built from its id alone.
        final Member kept = Membership.getStore().getMember(memberId);
        return kept != null ? kept : new Member(memberId, null);
    }

    private static Community community(final String communityId) throws JSONException {
        final Community kept = Membership.getStore().getCommunity(communityId);
        return kept != null ? kept : new Community(communityId, null, null, null);
    }

    private static Channel channel(final MessageAddressData data) {
        // The channel's name is read from the address JSON; it is null when absent.
        return new Channel(data.getChannelId(), data.getJson().optString("name", null));
    }

    private static App app(final MessageAddressData data) throws JSONException {
        // Without an app id the address carries no App.
        return data.hasAppId() ? new App(new JSONObject().put("appId", data.getAppId())) : null;
    }
}
