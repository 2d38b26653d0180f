/*
 * Addresses a message to a server-side system by its id. The constructors pass the System type,
 * install id and app to the address base, and the system id serves as the address id.
 */
package galnofen.android.messaging;

import galnofen.android.App;

/**
 * A system (a server-side sender) as a message's target.
 */
public class SystemTarget extends TargetAddress {

    private final String systemId;

    public SystemTarget(final String systemId) {
        // The one-argument form leaves the install id and app null; setApp can fill the app in
        // later.
        this(systemId, null, null);
    }

    public SystemTarget(final String systemId, final String installId, final App app) {
        super(AddressType.System, installId, app);
        this.systemId = systemId;
    }

    public String getSystemId() {
        return systemId;
    }

    public SystemTarget setApp(final App app) {
        this.app = app;
        return this;
    }

    @Override
    protected String getAddressId() {
        return systemId;
    }
}
