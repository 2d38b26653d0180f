package galnofen.android.impl.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads "name : value" files such as /proc/meminfo and /proc/cpuinfo.
 */
public class DeviceInfo {
	private static final Logger LOGGER = new Logger(DeviceInfo.class);

	/** Each "name: value" line as an entry (a later line of the same name wins); null when unreadable. */
	public static JSONObject getDeviceInfoFromFile(String path) throws JSONException {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(path));
			JSONObject info = new JSONObject();
			for (String line; (line = reader.readLine()) != null;) {
				int colon = line.indexOf(':');
				// colon > 0 skips lines without a colon and lines that start with one, which would
				// give an empty name.
				if (colon > 0) {
					// Both sides are trimmed: "MemTotal : 1 kB" becomes "MemTotal": "1 kB".
					info.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
				}
			}
			return info;
		} catch (IOException e) {
			LOGGER.d("Cannot read " + path);
			return null;
		} finally {
			// Closes the reader on both the normal return and the IOException path.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					LOGGER.d(e);
				}
			}
		}
	}
}
