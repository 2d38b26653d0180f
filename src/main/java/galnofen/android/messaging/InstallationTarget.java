/*
 * Installation address used as a message target; the installation id is both its address id and
 * the install id it passes to TargetAddress, and the app can be set afterwards.
 */
package galnofen.android.messaging;

import galnofen.android.App;

/**
 * An installation as a message's target.
 */
public class InstallationTarget extends TargetAddress {

    public InstallationTarget(final String installId) {
        // The app stays null until setApp is called.
        this(installId, null);
    }

    public InstallationTarget(final String installId, final App app) {
        super(AddressType.Installation, installId, app);
    }

    public InstallationTarget setApp(final App app) {
        // Writes the app field inherited from TargetAddress, and returning this lets calls be
        // chained.
        this.app = app;
        return this;
    }

    @Override
    protected String getAddressId() {
        return installId;
    }
}
