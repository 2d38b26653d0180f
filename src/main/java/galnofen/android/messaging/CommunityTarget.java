/*
 * Addresses a community as a message's target, taking the address id from the wrapped Community.
 * Unlike the channel addresses, it adds nothing to the JSON that Address builds. With a null
 * community the id is null, and the id key is left out of that JSON.
 */
package galnofen.android.messaging;

import galnofen.android.App;
import galnofen.android.membership.Community;

/**
 * A community as a message's target: every member of it when the message is sent.
 */
public class CommunityTarget extends TargetAddress {

    private final Community community;

    public CommunityTarget(final Community community) {
        this(community, null, null);
    }

    public CommunityTarget(final Community community, final String installId, final App app) {
        super(AddressType.Community, installId, app);
        this.community = community;
    }

    public Community getCommunity() {
        return community;
    }

    /**
     * Replaces the app field inherited from Address and returns this for chaining.
     */
    public CommunityTarget setApp(final App app) {
        this.app = app;
        return this;
    }

    @Override
    protected String getAddressId() {
        return community == null ? null : community.getCommunityId();
    }
}
