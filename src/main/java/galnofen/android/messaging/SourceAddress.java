/*
 * Base for the addresses a message comes from. It passes type, install id and app to Address
 * unchanged.
 */
package galnofen.android.messaging;

import galnofen.android.App;

/**
 * Where a message comes from.
 */
public abstract class SourceAddress extends Address {

    protected SourceAddress(final AddressType type, final String installId, final App app) {
        super(type, installId, app);
    }
}
