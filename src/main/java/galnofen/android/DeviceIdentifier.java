package galnofen.android;

/**
 * One identifier of the device or installation and its kind.
 */
public class DeviceIdentifier {

	/** Order is a wire contract: the bridge sends the type as its ordinal. */
	public enum Type {
		/**
		 * Append new kinds at the end only; reordering or inserting changes the ordinals the
		 * bridge sends.
		 */
		InstallId,
		TelephonyDeviceId,
		Odin1,
		OpenUdid,
		SerialNo,
		AndroidId,
		MacAddress,
		AdvertisingId
	}

	private final Type type;
	private final String id;

	public DeviceIdentifier(Type type, String id) {
		this.type = type;
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public Type getType() {
		return type;
	}

	/** True when the device gave no value for this identifier. */
	public boolean isEmpty() {
		// Both null and "" count as empty; a blank " " does not.
		return id == null || id.length() == 0;
	}

	@Override
	public String toString() {
		// An empty identifier prints as, for example, AndroidId:null.
		return type + ":" + id;
	}
}
