package galnofen.android.appstate;

import java.util.Date;

import galnofen.android.impl.GalnofenInternal;

import org.json.JSONObject;

/**
 * The backend's copy of a keyspace that differs from the device's: which device backed it up,
 * when, and its values.
 */
public class VersionConflict {

	/** Which copy wins. The order is part of the bridge's wire format. */
	public enum ResolutionStrategy {
		/** The device's values, backed up over the backend's copy. */
		UseLocal,
		/** The backend's copy, loaded and saved on the device. */
		UseServer
	}

	private final String keyspace;
	private final String deviceName;
	private final Date lastModified;
	/**
	 * This may be null, which hasData treats like an empty object.
	 */
	private final JSONObject data;

	/**
	 * lastModified is stored as given, so getLastModified returns that same Date object.
	 */
	public VersionConflict(String keyspace, String deviceName, Date lastModified, JSONObject data) {
		this.keyspace = keyspace;
		this.deviceName = deviceName;
		this.lastModified = lastModified;
		this.data = data;
	}

	public String getKeyspace() {
		return keyspace;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public Date getLastModified() {
		return lastModified;
	}

	/**
	 * This is false for a null data object and for an empty one alike.
	 */
	public boolean hasData() {
		return data != null && data.length() > 0;
	}

	public JSONObject getData() {
		return data;
	}

	/**
	 * Each call makes a new command, and each command can execute only once.
	 */
	public ResolveAppStateVersionConflictCommand resolve(ResolutionStrategy strategy) {
		return new ResolveAppStateVersionConflictCommand(GalnofenInternal.getInstance(), this, strategy);
	}
}
