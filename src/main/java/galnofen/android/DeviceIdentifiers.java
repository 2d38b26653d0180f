package galnofen.android;

import galnofen.android.impl.GalnofenInternal;

/**
 * The identifiers of this device and installation. Galnofen must be booted.
 */
public class DeviceIdentifiers {

	/**
	 * Looked up again on every call; nothing is cached in this class.
	 */
	private static galnofen.android.impl.DeviceIdentifiers get() {
		return GalnofenInternal.getInstance().getGalnofenContext().getDeviceIdentifiers();
	}

	/** The id of this installation, created once and kept across restarts. */
	public static DeviceIdentifier getInstallationId() {
		return get().getInstallId();
	}

	/**
	 * Each getter may return an empty identifier; check isEmpty() before using the value.
	 */
	public static DeviceIdentifier getTelephonyDeviceId() {
		return get().getTelephonyDeviceId();
	}

	public static DeviceIdentifier getOdin1() {
		return get().getOdin1();
	}

	public static DeviceIdentifier getOpenUdid() {
		return get().getOpenUdid();
	}

	public static DeviceIdentifier getSerialNo() {
		return get().getSerialNo();
	}

	public static DeviceIdentifier getAndroidId() {
		return get().getAndroidId();
	}

	public static DeviceIdentifier getMacAddress() {
		return get().getMacAddress();
	}

	public static DeviceIdentifier getAdvertisingId() {
		return get().getAdvertisingId();
	}
}
