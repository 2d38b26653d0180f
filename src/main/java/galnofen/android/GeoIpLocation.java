package galnofen.android;

/**
 * Location of the device as the server derived it from its IP address; empty until it reports one.
 */
public class GeoIpLocation {
	/**
	 * Any field may be null. The fields are final, so a new location arrives as a new object.
	 */
	private final String country;
	private final String city;
	private final String region;

	/**
	 * All fields null: the location before the server has reported one.
	 */
	public GeoIpLocation() {
		this(null, null, null);
	}

	public GeoIpLocation(String country, String city, String region) {
		this.country = country;
		this.city = city;
		this.region = region;
	}

	public String getCountry() {
		return country;
	}

	public String getCity() {
		return city;
	}

	public String getRegion() {
		return region;
	}
}
