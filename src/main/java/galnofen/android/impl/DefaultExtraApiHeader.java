/*
 * Builds the JSON object returned as the extra API header, with a "via" object holding a name
 * ("c++", or "Unity" when the bridge reports that platform), a fixed version string and a platform
 * field.
 */
package galnofen.android.impl;

import galnofen.android.impl.api.ExtraApiHeader;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.LogUtil;

import org.json.JSONObject;

public class DefaultExtraApiHeader implements ExtraApiHeader {
	public DefaultExtraApiHeader() {
	}

	@Override
	public JSONObject getExtraApiHeader() {
		JSONObject parameters = null;

		try {
			String nativePlatform = "c++";
			if (Bridge.getPlatform() == Bridge.Platform.UNITY) {
				nativePlatform = "Unity";
			}
			String platformName = "Android";
			if (Bridge.isEmulator()) {
				platformName = "Android Emulator";
			}
			String version = "5.9.0";

			String content = String.format("{\"via\": "
					+ "{\"name\": \"%s\", \"ver\": \"%s\", \"platform\": \"%s\"}}",
					nativePlatform, version, nativePlatform);
			LogUtil.d("Extra api params: " + content);
			// Any failure while formatting or parsing gives an empty JSONObject instead, so this
			// method never returns null.
			parameters = new JSONObject(content);
		} catch (Exception e) {
			LogUtil.e("Error getting api params.", e);
			parameters = new JSONObject();
		}

		return parameters;
	}
}
