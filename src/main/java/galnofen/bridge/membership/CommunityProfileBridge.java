/*
 * Lets native callers create a CommunityProfile, read and change its name, summary and picture
 * Uri, and get its JSON form. The constructor wrapper registers the new profile with
 * ObjectManager.retainObject and returns the resulting ID; every other method takes that ID as
 * objectID. A failed construction yields 0L. Setters return nothing, so their failures are only
 * logged. Getters return null on failure, except toJson, which returns a serialized exception.
 */
package galnofen.bridge.membership;

import android.net.Uri;

import galnofen.android.membership.CommunityProfile;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class CommunityProfileBridge {
	public static long CommunityProfile____String(String name) {
		long retainObject;
		try {
			java.lang.String _name = name;		
			CommunityProfile result = new CommunityProfile(_name);
			// The ID returned here is the handle that all later calls on this profile must pass.
			retainObject = ObjectManager.retainObject(result);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
			retainObject = 0L;
		}
		return retainObject;
	}
	public static String getName___String(long objectID) {
		String result;		
		try {
			CommunityProfile calleeObj = (CommunityProfile)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			result = calleeObj.getName();
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			result = null;
		}
		return result;
	}
	public static void setName___void_String(long objectID , String name) {
		try {
			// Strings cross the bridge as they are and need no decoding.
			java.lang.String _name = name;		
			CommunityProfile calleeObj = (CommunityProfile)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.setName(_name);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	public static String getSummary___String(long objectID) {
		String result;		
		try {
			CommunityProfile calleeObj = (CommunityProfile)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			result = calleeObj.getSummary();
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			result = null;
		}
		return result;
	}
	public static void setSummary___void_String(long objectID , String summary) {
		try {
			java.lang.String _summary = summary;		
			CommunityProfile calleeObj = (CommunityProfile)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.setSummary(_summary);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	public static String getPictUrl___Uri(long objectID) {
		String serialized;		
		try {
			CommunityProfile calleeObj = (CommunityProfile)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			Uri result = calleeObj.getPictUrl();
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static void setPictUrl___void_Uri(long objectID , String pictUrl) {
		try {
			// If decoding the Uri throws, setPictUrl is never called and the profile keeps its
			// previous picture Uri.
			Uri _pictUrl = SerializationHelper.deserialize(pictUrl, new TypeToken<Uri>(){});
			CommunityProfile calleeObj = (CommunityProfile)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.setPictUrl(_pictUrl);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	public static String toJson___JSONObject(long objectID) {
		String serialized;		
		try {
			CommunityProfile calleeObj = (CommunityProfile)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			JSONObject result = calleeObj.toJson();
			// The JSONObject goes through serializeAsBridgeResult. Failures become a serialized
			// exception rather than null.
			serialized = SerializationHelper.serializeAsBridgeResult(result);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = SerializationHelper.serializeThrownException(e);
		}
		return serialized;
	}
}
