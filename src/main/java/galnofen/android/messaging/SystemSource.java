/*
 * Marks a message as coming from a system identified by systemId, which also serves as its address
 * id. The install id and app are optional, and the app can be replaced later through a chaining
 * setter.
 */
package galnofen.android.messaging;

import galnofen.android.App;

/**
 * A system (a server-side sender) as a message's source.
 */
public class SystemSource extends SourceAddress {

    private final String systemId;

    public SystemSource(final String systemId) {
        this(systemId, null, null);
    }

    public SystemSource(final String systemId, final String installId, final App app) {
        super(AddressType.System, installId, app);
        this.systemId = systemId;
    }

    public String getSystemId() {
        return systemId;
    }

    public SystemSource setApp(final App app) {
        this.app = app;
        return this;
    }

    @Override
    protected String getAddressId() {
        return systemId;
    }
}
