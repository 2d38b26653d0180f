/*
 * Creates and edits MemberProfile objects for callers outside Java. The constructor function
 * stores a new profile in ObjectManager and returns its long handle, which every other function
 * here takes to look the profile up again. Values are converted between bridge types and Java
 * types: Strings and ints pass straight through, Gender travels as an int, the picture Uri travels
 * as a String, and toJson's result goes through serializeAsBridgeResult. Setters return nothing,
 * so their failures show only in the log.
 */
package galnofen.bridge.membership;

import android.net.Uri;

import galnofen.android.membership.MemberProfile;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class MemberProfileBridge {

    /**
     * Builds a profile from the name and retains it in ObjectManager. The returned long is the
     * handle for later calls; 0L signals that construction or retaining threw.
     */
    public static long MemberProfile____String(String name) {

        final String _name = name;

        try {

            MemberProfile _result = new MemberProfile(_name);
            long result = ObjectManager.retainObject(_result);
            return result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return 0L;
    }




    /**
     * Returns the name without conversion; null on failure.
     */
    public static String getName___String(long objectID) {

        try {

            MemberProfile calleeObj = (MemberProfile) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String result = calleeObj.getName();
            return result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * Returns nothing. A bad handle or a throwing setName is logged and otherwise ignored, leaving
     * the name as it was.
     */
    public static void setName___void_String(long objectID, String name) {

        final String _name = name;

        try {

            MemberProfile calleeObj = (MemberProfile) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.setName(_name);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

    }




    public static String getStatus___String(long objectID) {

        try {

            MemberProfile calleeObj = (MemberProfile) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            String result = calleeObj.getStatus();
            return result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * As with setName, a failure here is visible only in the log.
     */
    public static void setStatus___void_String(long objectID, String status) {

        final String _status = status;

        try {

            MemberProfile calleeObj = (MemberProfile) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.setStatus(_status);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

    }




    /**
     * Gender is sent as an int produced by SerializationHelper from the enum. Because 0 is also
     * the failure value, a caller cannot tell it apart from a gender that serializes to 0.
     */
    public static int getGender___MemberProfile_Gender(long objectID) {

        try {

            MemberProfile calleeObj = (MemberProfile) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            MemberProfile.Gender result = calleeObj.getGender();
            int _result = SerializationHelper.serialize(result , int.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return 0;
    }




    /**
     * The int is deserialized back into a Gender before the lookup. If that throws, the profile
     * keeps its current gender.
     */
    public static void setGender___void_MemberProfile_Gender(long objectID, int gender) {

        try {

            MemberProfile.Gender _gender = SerializationHelper.deserialize(gender, new TypeToken<MemberProfile.Gender>() {
            });

            MemberProfile calleeObj = (MemberProfile) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.setGender(_gender);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

    }




    /**
     * Age is a plain int. The failure value 0 matches a real age of 0.
     */
    public static int getAge___int(long objectID) {

        try {

            MemberProfile calleeObj = (MemberProfile) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            int result = calleeObj.getAge();
            return result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return 0;
    }




    /**
     * Stores the age as given; no range is checked in this function.
     */
    public static void setAge___void_int(long objectID, int age) {

        final int _age = age;

        try {

            MemberProfile calleeObj = (MemberProfile) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.setAge(_age);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

    }




    /**
     * Serializes the picture Uri to a String; null on failure.
     */
    public static String getPictUrl___Uri(long objectID) {

        try {

            MemberProfile calleeObj = (MemberProfile) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            Uri result = calleeObj.getPictUrl();
            String _result = SerializationHelper.serialize(result , String.class);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

        return null;
    }




    /**
     * The String is turned into a Uri through a TypeToken before the profile is fetched, so a
     * failed conversion leaves the stored Uri in place.
     */
    public static void setPictUrl___void_Uri(long objectID, String pictUrl) {

        try {

            Uri _pictUrl = SerializationHelper.deserialize(pictUrl, new TypeToken<Uri>() {
            });

            MemberProfile calleeObj = (MemberProfile) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            calleeObj.setPictUrl(_pictUrl);

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
        }

    }




    /**
     * Unlike the other getters, this one uses serializeAsBridgeResult. On failure it returns the
     * serialized exception rather than null, so the caller must inspect the String to tell a
     * result from an error.
     */
    public static String toJson___JSONObject(long objectID) {

        try {

            MemberProfile calleeObj = (MemberProfile) ObjectManager.getObject(objectID);
            assert calleeObj != null;
            JSONObject result = calleeObj.toJson();
            String _result = SerializationHelper.serializeAsBridgeResult(result);
            return _result;

        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            return SerializationHelper.serializeThrownException(e);
        }

    }




}
