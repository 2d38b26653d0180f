/*
 * Installation address used as a message source; the installation id is both its address id and
 * the install id it passes to SourceAddress, and the app can be set afterwards.
 */
package galnofen.android.messaging;

import galnofen.android.App;

/**
 * An installation as a message's source.
 */
public class InstallationSource extends SourceAddress {

    public InstallationSource(final String installId) {
        // The app stays null until setApp is called.
        this(installId, null);
    }

    public InstallationSource(final String installId, final App app) {
        super(AddressType.Installation, installId, app);
    }

    public InstallationSource setApp(final App app) {
        // Writes the app field inherited from SourceAddress, and returning this lets calls be
        // chained.
        this.app = app;
        return this;
    }

    @Override
    protected String getAddressId() {
        // The address id is the installation id itself, whereas member addresses use the member
        // id.
        return installId;
    }
}
