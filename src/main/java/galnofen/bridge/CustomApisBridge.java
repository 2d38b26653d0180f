/*
 * Forwards a custom API call from the bridge: the method name passes through unchanged and the
 * parameters are decoded from a JSON string. The resulting command is returned serialized, or as
 * null if decoding, invocation or serialization throws.
 */
package galnofen.bridge;

import galnofen.android.CustomApis;
import galnofen.android.InvokeCustomApiCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CustomApisBridge {

 

	public static String invokeApi___InvokeCustomApiCommand_String_JSONObject(String apiMethod, String apiParams){
		final String _apiMethod = apiMethod;
		String _ret = null;
		InvokeCustomApiCommand result = null;
		try {
			final JSONObject _apiParams = SerializationHelper.deserialize(apiParams, new TypeToken<JSONObject>(){});
			result = CustomApis.invokeApi(_apiMethod, _apiParams);
			_ret = SerializationHelper.serialize(result, java.lang.String.class);
		} catch(Exception _e_) {
			LogUtil.e("Exception:", _e_);
			_ret = null;
		}
		return _ret;
	}



}
