/*
 * Member address used as a message target; the member supplies the address id, and the optional
 * install id and app passed to TargetAddress narrow it to one installation.
 */
package galnofen.android.messaging;

import galnofen.android.App;
import galnofen.android.membership.Member;

/**
 * A member as a message's target: all its installations, or the one given.
 */
public class MemberTarget extends TargetAddress {

    private final Member member;

    public MemberTarget(final Member member) {
        // With the install id and app both null, the target is the member as a whole and not one
        // of its installations.
        this(member, null, null);
    }    public MemberTarget(final Member member, final String installId, final App app) {
        super(AddressType.Member, installId, app);
        this.member = member;
    }

    public Member getMember() {
        return member;
    }

    public MemberTarget setApp(final App app) {
        this.app = app;
        return this;
    }

    @Override
    protected String getAddressId() {
        // Returns null when no member was given, so a MemberTarget built with a null member has no
        // address id.
        return member == null ? null : member.getMemberId();
    }
}
