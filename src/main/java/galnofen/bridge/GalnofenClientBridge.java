/*
 * Static entry points that forward to GalnofenClient's readiness check and its age-rating getter
 * and setter. The AgeRating value crosses the boundary as an int, converted by SerializationHelper
 * in both directions.
 */
package galnofen.bridge;

import galnofen.android.AgeRating;
import galnofen.android.GalnofenClient;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Static wrappers over GalnofenClient. Errors are logged and swallowed, so failures read as false
 * or 0.
 */
public class GalnofenClientBridge {

    public static boolean isReady___boolean() {
        boolean result = false;
        try {
            result = GalnofenClient.isReady();
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    public static int getAgeRating___AgeRating() {
        int result = 0;
        try {
            AgeRating resultObj = GalnofenClient.getAgeRating();
            // The int comes from SerializationHelper rather than from AgeRating itself, and the
            // setter below uses the matching deserialize call. A change to the int form therefore
            // has to be made in the helper so both directions stay in step.
            result = SerializationHelper.serialize(resultObj, int.class);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
        return result;
    }
    
    public static void setAgeRating___void_AgeRating(int ageRating) {
        try {
            // If the int cannot be converted, the exception is thrown here, before setAgeRating is
            // reached, so the client is not called at all.
            AgeRating _ageRating = SerializationHelper.deserialize(ageRating, new TypeToken<AgeRating>(){});
            GalnofenClient.setAgeRating(_ageRating);
        } catch (Exception ex) {
            LogUtil.e("Exception:", ex);
        }
    }
    

}
