/*
 * Lets callers outside Java read a Member held in ObjectManager through its long handle. Each
 * static function casts the stored object to Member and calls one method on it. String and boolean
 * results are returned directly; everything else passes through SerializationHelper to become a
 * String. Several functions return new command objects in serialized form without running them.
 * Exceptions are logged and become null or false.
 */
package galnofen.bridge.membership;

import galnofen.android.membership.FindFriendsCommand;
import galnofen.android.membership.FindInstalledAppsCommand;
import galnofen.android.membership.FindMemberCommunitiesCommand;
import galnofen.android.membership.Member;
import galnofen.android.membership.MemberProfile;
import galnofen.android.membership.SetCurrentMemberCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class MemberBridge {

    /**
     * The id is returned as is, with no serialization. A null result may mean a failed lookup or a
     * member whose id is null.
     */
    public static String getMemberId___String(long objectID) {

        try {

            Member calleeObj = (Member) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String result = calleeObj.getMemberId();
            return result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * Serializes the member's MemberProfile to a String, or returns null if the lookup, the call
     * or the serialization throws.
     */
    public static String getProfile___MemberProfile(long objectID) {

        try {

            Member calleeObj = (Member) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            MemberProfile result = calleeObj.getProfile();
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * Returns the SetCurrentMemberCommand from asCurrent, serialized to a String; this function
     * does not execute it.
     */
    public static String asCurrent___SetCurrentMemberCommand(long objectID) {

        try {

            Member calleeObj = (Member) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            SetCurrentMemberCommand result = calleeObj.asCurrent();
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * False is both the answer for a member that is not current and the fallback when the lookup
     * or the call throws.
     */
    public static boolean isCurrent___boolean(long objectID) {

        try {

            Member calleeObj = (Member) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            boolean result = calleeObj.isCurrent();
            return result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return false;
    }




    /**
     * Returns the FindFriendsCommand serialized to a String without running it, or null on
     * failure.
     */
    public static String findFriends___FindFriendsCommand(long objectID) {

        try {

            Member calleeObj = (Member) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindFriendsCommand result = calleeObj.findFriends();
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * Same pattern as findFriends: the FindMemberCommunitiesCommand comes back serialized and
     * unexecuted, with null on failure.
     */
    public static String findCommunities___FindMemberCommunitiesCommand(long objectID) {

        try {

            Member calleeObj = (Member) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindMemberCommunitiesCommand result = calleeObj.findCommunities();
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * Same pattern again, for FindInstalledAppsCommand; null when anything in the chain throws.
     */
    public static String findInstalledApps___FindInstalledAppsCommand(long objectID) {

        try {

            Member calleeObj = (Member) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            FindInstalledAppsCommand result = calleeObj.findInstalledApps();
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




}
