/*
 * Base producer for the "advertisingId" entry. Subclasses fix the provider label, callers push the
 * id and the limited-tracking flag through the setters, and produce builds a fresh object from
 * them on each call.
 */
package galnofen.android.impl.vars;

import galnofen.android.impl.services.DeviceIdentifierConfig;

import org.json.JSONObject;

public abstract class BaseAdvertisingIdModvarsProducer extends ModvarsProducer {
	private String advertisingId;
	private Boolean limitedAdTrackingEnabled = false;
	private String advertisingIdProvider;
	private DeviceIdentifierConfig deviceIdentifierConfig;

	public BaseAdvertisingIdModvarsProducer(String advertIdProvider, DeviceIdentifierConfig config) {
		this.advertisingIdProvider = advertIdProvider;
		this.deviceIdentifierConfig = config;
	}

	@Override
	protected String getName() {
		return "advertisingId";
	}

	public void setAdvertisingId(String advertisingId) {
		this.advertisingId = advertisingId;
	}

	public void setLimitedAdTrackingEnabled(Boolean limitedAdTrackingEnabled) {
		this.limitedAdTrackingEnabled = limitedAdTrackingEnabled;
	}

	@Override
	protected JSONObject produce() throws Exception {
		JSONObject jsonObject = new JSONObject();

		// When the config disables the advertising id, produce returns an empty object.
		if (deviceIdentifierConfig.shouldEnableAdvertisingId()) {
			jsonObject.put("advId", advertisingId);
			jsonObject.put("advIdProvider", this.advertisingIdProvider);
			// The flag is inverted: limited tracking true gives advIdTrack false, and the default
			// false flag reports true.
			jsonObject.put("advIdTrack", !limitedAdTrackingEnabled);
		}

		return jsonObject;
	}
}
