/*
 * Static entry points that need no existing object id. Each one decodes its string arguments with
 * SerializationHelper and calls a static Communities factory. It returns the command that factory
 * gives back in serialized form, or null after logging if any step throws.
 */
package galnofen.bridge.membership;

import galnofen.android.membership.Communities;
import galnofen.android.membership.CommunityProfile;
import galnofen.android.membership.CreateCommunityCommand;
import galnofen.android.membership.FindCommunitiesCommand;
import galnofen.android.membership.Member;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class CommunitiesBridge {

    /**
     * The profile is decoded before the members, so a bad profile string stops the call before the
     * members string is read. Either failure, or an exception from Communities.create, gives null.
     */
    public static String create___CreateCommunityCommand_CommunityProfile_Member(String profile, String members) {

        // Parameters
        CommunityProfile _profile = null;
        Member[] _members = null;
        try {

            TypeToken<CommunityProfile> CommunityProfile_type = new TypeToken<CommunityProfile>() {
            };
            _profile = SerializationHelper.deserialize(profile, CommunityProfile_type);

            TypeToken<Member[]> Member_array = new TypeToken<Member[]>() {
            };
            _members = SerializationHelper.deserialize(members, Member_array);

            // The new CreateCommunityCommand is returned serialized.
            CreateCommunityCommand result = Communities.create(_profile, _members);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

    /**
     * The ids arrive as one string encoding a String array. A decode failure or an exception from
     * Communities.find gives null.
     */
    public static String find___FindCommunitiesCommand_String(String communityIds) {

        // Parameters
        String[] _communityIds = null;
        try {

            TypeToken<String[]> String_array = new TypeToken<String[]>() {
            };
            _communityIds = SerializationHelper.deserialize(communityIds, String_array);

            FindCommunitiesCommand result = Communities.find(_communityIds);
            return SerializationHelper.serialize(result, String.class);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }
        return null;
    }

}
