package galnofen.android;

/**
 * Told, as a global callback, when the server reports a geo-IP location other than the known one.
 */
public interface DetectGeoIpLocationChangeCallback extends Callback {
	/**
	 * Not called when the reported location equals the known one.
	 */
	void onDetectGeoIpLocationChange(GeoIpLocation location);
}
