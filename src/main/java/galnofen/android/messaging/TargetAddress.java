/*
 * Common base of every target address; it only passes the type, install id and app on to the
 * address base.
 */
package galnofen.android.messaging;

import galnofen.android.App;

/**
 * Where a message goes.
 */
public abstract class TargetAddress extends Address implements SendableAddress {

    protected TargetAddress(final AddressType type, final String installId, final App app) {
        super(type, installId, app);
    }
}
