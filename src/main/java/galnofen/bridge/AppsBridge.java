/*
 * Lets bridge callers start an app lookup: the array of app IDs arrives as a serialized string and
 * is decoded, then passed to Apps.find. The returned command goes back serialized, or as null on
 * any failure.
 */
package galnofen.bridge;

import galnofen.android.Apps;
import galnofen.android.FindAppsCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class AppsBridge {

 

	public static String find___FindAppsCommand_String(String appIds){
		String _ret = null;
		FindAppsCommand result = null;
		try {
			final String[] _appIds = SerializationHelper.deserialize(appIds, new TypeToken<String[]>(){});
			result = Apps.find(_appIds);
			_ret = SerializationHelper.serialize(result, java.lang.String.class);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = null;
		}
		return _ret;
	}



}
