/*
 * Builds the "device" modvars entry once, at construction. It holds device and OS fields from
 * GalnofenContext, optional build data gated by the bundle envars, and data DeviceInfo reads from
 * /proc/meminfo and /proc/cpuinfo. produce hands back that same object.
 */
package galnofen.android.impl.vars;

import android.util.Base64;

import galnofen.android.impl.GalnofenContext;
import galnofen.android.impl.util.DeviceInfo;
import galnofen.android.impl.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceModvarsProducer extends ModvarsProducer {
	private final JSONObject device = new JSONObject();

	public DeviceModvarsProducer(final GalnofenContext context) {
		JSONObject envars = null;
		try {
			envars = new JSONObject(context.getBundleEnvars());
		}catch(final JSONException e) {
			// Unparseable envars are logged at debug level and leave envars null, which skips the
			// build block below.
			LOGGER.d(e);
		}
		try {
			device.put("manuf", context.getDeviceManufacturer());
			device.put("model", context.getDeviceModel());
			device.put("product", context.getProduct());
			device.put("osName", context.getOSCodename());
			device.put("osVer", context.getOSRelease());
			device.put("screenSize", context.getDeviceScreenSize());
			if(envars != null) {
				// Build id, fingerprint and serial number are added only when envars set
				// galnofen.sendDeviceBuildData to true.
				if(JsonHelper.traverse(envars, "galnofen", "sendDeviceBuildData").asBoolean()) {
					device.put("build", new JSONObject() {
						{
							put("id", context.getBuildId());
							byte[] fingerPrint;
							// Encodes the fingerprint as URL-safe, unwrapped Base64. If
							// android.util.Base64 cannot be loaded, the resulting
							// NoClassDefFoundError falls back to util.Base64.
							try {
								fingerPrint = Base64.encode(context.getFingerprint().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
							}catch(NoClassDefFoundError e) {
								fingerPrint = util.Base64.encodeToByte(context.getFingerprint().getBytes(), false);
							}
							put("fingerprint", new String(fingerPrint));
							if(context.getSerialNo() != null) {
								put("serialNo", context.getSerialNo());
							}
						}
					});
				}
			}
			// Each file read has its own catch, so a failure on one still lets the other be added.
			// putOpt skips a null result.
			try{
				device.putOpt("meminfo", DeviceInfo.getDeviceInfoFromFile("/proc/meminfo"));
			}catch (JSONException e) {
				LOGGER.d(e);
			}
			try{
				device.putOpt("cpuinfo", DeviceInfo.getDeviceInfoFromFile("/proc/cpuinfo"));
			}catch (JSONException e) {
				LOGGER.d(e);
			}
		}catch (final JSONException e) {
			// Any other JSON error stops the filling here and keeps whatever keys were already
			// put.
			LOGGER.e(e);
		}
	}

	@Override
	protected String getName() {
		return "device";
	}

	@Override
	protected JSONObject produce() throws Exception {

		return device;
	}
}
