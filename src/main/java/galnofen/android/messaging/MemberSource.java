/*
 * Member address used as a message source; the member supplies the address id, and the optional
 * install id and app passed to SourceAddress narrow it to one installation.
 */
package galnofen.android.messaging;

import galnofen.android.App;
import galnofen.android.membership.Member;

/**
 * A member as a message's source: all its installations, or the one given.
 */
public class MemberSource extends SourceAddress {

    private final Member member;

    public MemberSource(final Member member, final String installId, final App app) {
        super(AddressType.Member, installId, app);
        this.member = member;
    }

    public Member getMember() {
        return member;
    }

    public MemberSource setApp(final App app) {
        this.app = app;
        return this;
    }

    @Override
    protected String getAddressId() {
        // Returns null when no member was given, so a MemberSource built with a null member has no
        // address id even though it has an install id.
        return member == null ? null : member.getMemberId();
    }
}
