/*
 * Exposes the static Members operations to a caller outside Java as static methods that take and
 * return Strings. Each method decodes its String arguments with SerializationHelper into the types
 * Members expects, calls the matching Members method, and encodes the result back into a String
 * with SerializationHelper. The class holds no state, and its methods can be called in any order.
 * Any Exception along the way is logged through LogUtil and becomes a null return, so the caller
 * learns only that the call failed, not why.
 */
package galnofen.bridge.membership;

import galnofen.android.membership.CreateMemberCommand;
import galnofen.android.membership.FindMembersCommand;
import galnofen.android.membership.FindOrCreateMemberCommand;
import galnofen.android.membership.Identity;
import galnofen.android.membership.LinkIdentityCommand;
import galnofen.android.membership.Member;
import galnofen.android.membership.MemberProfile;
import galnofen.android.membership.Members;
import galnofen.android.membership.RemoveFriendsCommand;
import galnofen.android.membership.UnlinkIdentityCommand;
import galnofen.android.membership.UnsetCurrentMemberCommand;
import galnofen.android.membership.UpdateMemberProfileCommand;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * @remark For internal use only
 *         <p/>
 *         The Bridge class provides the bridge between native code and managed
 *         code
 */
public class MembersBridge
{
    /**
     * The identity is decoded before the profile, so a malformed identity String fails the call
     * before the profile is read. Returns the CreateMemberCommand from Members.create serialized
     * to a String, or null if decoding, creation or encoding throws.
     */
    public static String create___CreateMemberCommand_Identity_MemberProfile(String identity_json_, String profile_json_)
    {
        try
        {
            // The anonymous TypeToken subclass keeps the generic target type at runtime, which is
            // how SerializationHelper knows which class to build from the String.
            Identity identity_ = SerializationHelper.deserialize(identity_json_, new TypeToken<Identity>() {});
            MemberProfile profile_ = SerializationHelper.deserialize(profile_json_, new TypeToken<MemberProfile>() {});

            CreateMemberCommand retval_ = Members.create(identity_, profile_);
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            // Only Exception is caught, so Errors still reach the caller. This log entry is the
            // only record of the cause, because the caller gets just null.
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * There are no arguments to decode, so only the command returned by Members.unsetCurrent is
     * serialized.
     */
    public static String unsetCurrent___UnsetCurrentMemberCommand()
    {
        try
        {

            UnsetCurrentMemberCommand retval_ = Members.unsetCurrent();
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    public static String find___FindMembersCommand()
    {
        try
        {

            FindMembersCommand retval_ = Members.find();
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Returns the current Member serialized to a String. How a null current member is encoded is
     * left to SerializationHelper.serialize.
     */
    public static String getCurrent___Member()
    {
        try
        {

            Member retval_ = Members.getCurrent();
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Uses the same decoding order and null-on-failure rule as create, but hands both values to
     * Members.findOrCreate.
     */
    public static String findOrCreate___FindOrCreateMemberCommand_Identity_MemberProfile(String identity_json_, String profile_json_)
    {
        try
        {
            Identity identity_ = SerializationHelper.deserialize(identity_json_, new TypeToken<Identity>() {});
            MemberProfile profile_ = SerializationHelper.deserialize(profile_json_, new TypeToken<MemberProfile>() {});

            FindOrCreateMemberCommand retval_ = Members.findOrCreate(identity_, profile_);
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * One serialized Identity in, the serialized LinkIdentityCommand out, and null if any step
     * throws.
     */
    public static String linkIdentity___LinkIdentityCommand_Identity(String identity_json_)
    {
        try
        {
            Identity identity_ = SerializationHelper.deserialize(identity_json_, new TypeToken<Identity>() {});

            LinkIdentityCommand retval_ = Members.linkIdentity(identity_);
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Mirrors linkIdentity with one decoded Identity, but calls Members.unlinkIdentity.
     */
    public static String unlinkIdentity___UnlinkIdentityCommand_Identity(String identity_json_)
    {
        try
        {
            Identity identity_ = SerializationHelper.deserialize(identity_json_, new TypeToken<Identity>() {});

            UnlinkIdentityCommand retval_ = Members.unlinkIdentity(identity_);
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    /**
     * Decodes a single MemberProfile and returns the serialized UpdateMemberProfileCommand built
     * from it.
     */
    public static String updateProfile___UpdateMemberProfileCommand_MemberProfile(String profile_json_)
    {
        try
        {
            MemberProfile profile_ = SerializationHelper.deserialize(profile_json_, new TypeToken<MemberProfile>() {});

            UpdateMemberProfileCommand retval_ = Members.updateProfile(profile_);
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }

    public static String removeFriends___RemoveFriendsCommand_String(String member_ids_json_)
    {
        try
        {
            // All member ids arrive together as one String and are decoded into a String array.
            // For example, a serialized array of two ids becomes a two-element array, which is
            // passed unchanged to removeFriends.
            String[] member_ids_ = SerializationHelper.deserialize(member_ids_json_, new TypeToken<String[]>() {});

            RemoveFriendsCommand retval_ = Members.removeFriends(member_ids_);
            String retval_json_ = SerializationHelper.serialize(retval_, String.class);

            return retval_json_;
        }
        catch (Exception e)
        {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
}
