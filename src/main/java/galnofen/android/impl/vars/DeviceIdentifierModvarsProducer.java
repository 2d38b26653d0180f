/*
 * Reads one device identifier, chosen by the name given at construction, and returns it as a
 * single-entry JSON object for ModvarsManager. produce calls read, which branches on that name;
 * any name other than the first four falls through to the Android id. A SecurityException yields
 * an empty object, while other exceptions propagate and ModvarsManager.get turns them into empty
 * values. Only openUDID is stored: once written to the app's private preferences it is returned
 * unchanged on later reads.
 */
package galnofen.android.impl.vars;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * One device identifier as modvars {name: value}: phoneId (telephony device id), odin1 (SHA-1 of
 * the Android id), openUDID (kept per app: the Android id, or a random 64-bit id where the device
 * has none or the well-known shared one), macAddress, androidId. A value the device refuses is
 * left out.
 */
public class DeviceIdentifierModvarsProducer extends ModvarsProducer {
	public static final String[] NAMES = { "phoneId", "odin1", "openUDID", "macAddress", "androidId" };

	private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

	private final String name;
	private final Context context;

	public DeviceIdentifierModvarsProducer(String name, Context context) {
		this.name = name;
		this.context = context;
	}

	@Override
	protected String getName() {
		return name;
	}

	@Override
	protected JSONObject produce() throws Exception {
		JSONObject json = new JSONObject();
		try {
			// putOpt skips a null value, so an identifier the device does not report leaves the
			// object empty instead of holding a null entry.
			json.putOpt(name, read());
		} catch (SecurityException e) {
			LOGGER.d(name + " not permitted");
		}
		return json;
	}

	@SuppressLint({ "HardwareIds", "MissingPermission" })
	private String read() throws Exception {
		if (name.equals("phoneId")) {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} else if (name.equals("odin1")) {
			String androidId = androidId();
			return androidId == null ? null : sha1(androidId);
		} else if (name.equals("openUDID")) {
			return openUdid();
		} else if (name.equals("macAddress")) {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
		}
		return androidId();
	}

	private String androidId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private static String sha1(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
			// Each digest byte becomes two lowercase hex digits, negative bytes included, so the
			// 20-byte SHA-1 gives 40 characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private synchronized String openUdid() {
		SharedPreferences preferences = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
		String openUdid = preferences.getString("openudid", null);
		if (openUdid == null) {
			openUdid = androidId();
			// An Android id that is missing, equal to the shared constant, or shorter than 15
			// characters is replaced by a random long written in hex, at most 16 digits.
			if (openUdid == null || openUdid.equals(SHARED_ANDROID_ID) || openUdid.length() < 15) {
				openUdid = Long.toHexString(new SecureRandom().nextLong());
			}
			// commit writes synchronously, so the stored id is on disk before it is returned.
			preferences.edit().putString("openudid", openUdid).commit();
		}
		return openUdid;
	}
}
