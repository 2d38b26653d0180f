/*
 * Exposes a Community held in ObjectManager to native callers through static methods keyed by a
 * long object ID. Each method looks the object up, casts it to Community, calls one method on it,
 * and converts the result to a String or long with SerializationHelper. String arguments are first
 * decoded into typed values using a Gson TypeToken. No exception leaves a method: each catch logs
 * through LogUtil and returns a fallback. The fallback is null or 0L, except getManagerId, which
 * returns a serialized form of the exception.
 */
package galnofen.bridge.membership;

import java.util.Date;

import galnofen.android.membership.AddCommunityMembersCommand;
import galnofen.android.membership.ChangeCommunityManagerCommand;
import galnofen.android.membership.Community;
import galnofen.android.membership.CommunityProfile;
import galnofen.android.membership.FindCommunityMembersCommand;
import galnofen.android.membership.LeaveCommunityCommand;
import galnofen.android.membership.Member;
import galnofen.android.membership.RemoveCommunityCommand;
import galnofen.android.membership.RemoveCommunityMembersCommand;
import galnofen.android.membership.UpdateCommunityProfileCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Each method name has two parts around the triple underscore: the Community method it wraps, then
 * the return type followed by the parameter types. For example,
 * changeManager___ChangeCommunityManagerCommand_Member returns the command and takes a Member.
 */
public class CommunityBridge {
	public static String getCommunityId___String(long objectID) {
		String result;		
		try {
			Community calleeObj = (Community)ObjectManager.getObject(objectID);
			// The assert only checks when assertions are enabled. Otherwise a null lookup fails as
			// a NullPointerException on the next call, and a wrong object type fails as a
			// ClassCastException at the cast. The catch turns either one into a null result.
			assert calleeObj != null;
			result = calleeObj.getCommunityId();
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			result = null;
		}
		return result;
	}
	public static long getCreationDate___Date(long objectID) {
		long longValue;		
		try {
			Community calleeObj = (Community)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			Date result = calleeObj.getCreationDate();
			// The Date crosses the bridge as a long produced by SerializationHelper. On any
			// failure the caller receives 0L.
			longValue = SerializationHelper.serialize(result, long.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			longValue = 0L;
		}
		return longValue;
	}
	public static String getProfile___CommunityProfile(long objectID) {
		String serialized;		
		try {
			Community calleeObj = (Community)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			CommunityProfile result = calleeObj.getProfile();
			// The profile is returned as a serialized string, not as an ObjectManager ID.
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static String getManagerId___String(long objectID) {
		String serialized;		
		try {
			Community calleeObj = (Community)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			String result = calleeObj.getManagerId();
			// Unlike the other methods here, this one uses serializeAsBridgeResult. On failure it
			// returns serializeThrownException, so the caller gets the error inside the string
			// instead of null.
			serialized = SerializationHelper.serializeAsBridgeResult(result);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = SerializationHelper.serializeThrownException(e);
		}
		return serialized;
	}
	public static String changeManager___ChangeCommunityManagerCommand_Member(long objectID , String member) {
		String serialized;		
		try {
			// The member is decoded before the lookup, so a malformed string fails before the
			// Community is touched. The caller then receives null.
			Member _member = SerializationHelper.deserialize(member, new TypeToken<Member>(){});
			Community calleeObj = (Community)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			ChangeCommunityManagerCommand result = calleeObj.changeManager(_member);
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static String addMembers___AddCommunityMembersCommand_Member(long objectID , String members) {
		String serialized;		
		try {
			// All members arrive in one string that is decoded as a Member array. That array is
			// passed whole to addMembers.
			Member[] _members = SerializationHelper.deserialize(members, new TypeToken<Member[]>(){});
			Community calleeObj = (Community)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			AddCommunityMembersCommand result = calleeObj.addMembers(_members);
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static String removeMembers___RemoveCommunityMembersCommand_Member(long objectID , String members) {
		String serialized;		
		try {
			// Decoded the same way as in addMembers, then passed as an array to removeMembers.
			Member[] _members = SerializationHelper.deserialize(members, new TypeToken<Member[]>(){});
			Community calleeObj = (Community)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			RemoveCommunityMembersCommand result = calleeObj.removeMembers(_members);
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static String findMembers___FindCommunityMembersCommand(long objectID) {
		String serialized;		
		try {
			Community calleeObj = (Community)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			// findMembers takes no argument. The command it returns is serialized to a string, and
			// null is returned on failure.
			FindCommunityMembersCommand result = calleeObj.findMembers();
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static String remove___RemoveCommunityCommand(long objectID) {
		String serialized;		
		try {
			Community calleeObj = (Community)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			RemoveCommunityCommand result = calleeObj.remove();
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static String leave___LeaveCommunityCommand(long objectID) {
		String serialized;		
		try {
			Community calleeObj = (Community)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			LeaveCommunityCommand result = calleeObj.leave();
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
	public static String updateProfile___UpdateCommunityProfileCommand_CommunityProfile(long objectID , String profile) {
		String serialized;		
		try {
			// The profile arrives as a serialized string. It is not an ObjectManager ID like the
			// one CommunityProfileBridge returns.
			CommunityProfile _profile = SerializationHelper.deserialize(profile, new TypeToken<CommunityProfile>(){});
			Community calleeObj = (Community)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			UpdateCommunityProfileCommand result = calleeObj.updateProfile(_profile);
			serialized = SerializationHelper.serialize(result, String.class);
		} catch (Exception e) {
    		LogUtil.e("Exception:", e);
			serialized = null;
		}
		return serialized;
	}
}
