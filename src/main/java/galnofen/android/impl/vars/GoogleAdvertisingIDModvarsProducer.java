/*
 * Advertising-id producer with the provider label fixed to "google".
 */
package galnofen.android.impl.vars;

import galnofen.android.impl.services.DeviceIdentifierConfig;

public class GoogleAdvertisingIDModvarsProducer extends BaseAdvertisingIdModvarsProducer {
    public GoogleAdvertisingIDModvarsProducer(DeviceIdentifierConfig config) {
        super("google", config);
    }

}
