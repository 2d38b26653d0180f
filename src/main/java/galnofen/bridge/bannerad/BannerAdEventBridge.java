package galnofen.bridge.bannerad;

import java.util.List;

import galnofen.android.bannerad.BannerAdCallback;
import galnofen.android.bannerad.BannerAdEvent;
import galnofen.android.bannerad.BannerAdException;
import galnofen.android.bannerad.BannerAdSize;
import galnofen.android.impl.ui.Dimension;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * A proxy to the object:{@link BannerAdEvent}.
 */ 
public class BannerAdEventBridge {
      /**
     * The bridge function to virtual method:getCallback.
     * @param objectID ID of the callee instance.
     * @return The serialized callback, or 0 on failure.
     */
    public static int getCallback___BannerAdCallback(long objectID) {

         // The callback crosses the bridge as an integer handle; zero is also the failure value.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            BannerAdEvent calleeObj = (BannerAdEvent) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            BannerAdCallback result = calleeObj.getCallback();
            return SerializationHelper.serialize(result, int.class).intValue();

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return 0;
         }
    }

      /**
     * The bridge function to virtual method:getExceptions.
     * @param objectID ID of the callee instance.
     * @return The serialized exceptions, or null on failure.
     */
    public static String getExceptions___List(long objectID) {

         // The exception list is sent as one serialized string; null covers both failure and any
         // null list.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            BannerAdEvent calleeObj = (BannerAdEvent) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            List<BannerAdException> result = calleeObj.getExceptions();
            return SerializationHelper.serialize(result, String.class);

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

      /**
     * The bridge function to virtual method:getBannerAdSize.
     * @param objectID ID of the callee instance.
     * @return The serialized banner ad size, or 0 on failure.
     */
    public static int getBannerAdSize___BannerAdSize(long objectID) {

         // The size enum is sent as an integer; zero is also the failure value, so it may not
         // differ from a size that serializes to zero.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            BannerAdEvent calleeObj = (BannerAdEvent) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            BannerAdSize result = calleeObj.getBannerAdSize();
            return SerializationHelper.serialize(result, int.class).intValue();

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return 0;
         }
    }

      /**
     * The bridge function to virtual method:getBannerSizeDimension.
     * @param objectID ID of the callee instance.
     * @return The serialized dimension, or null on failure.
     */
    public static String getBannerSizeDimension___Dimension(long objectID) {

         // The dimension is sent as text; null is returned on failure.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            BannerAdEvent calleeObj = (BannerAdEvent) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            Dimension result = calleeObj.getBannerSizeDimension();
            return SerializationHelper.serialize(result, String.class);

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

      /**
     * The bridge function to virtual method:getCargo.
     * @param objectID ID of the callee instance.
     * @return The serialized cargo, or null on failure.
     */
    public static String getCargo___JSONObject(long objectID) {

         // The JSON cargo is sent as a string; null means failure or no cargo.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            BannerAdEvent calleeObj = (BannerAdEvent) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            JSONObject result = calleeObj.getCargo();
            return SerializationHelper.serialize(result, String.class);

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

      /**
     * The bridge function to virtual method:setBannerAdSize.
     * @param objectID ID of the callee instance.
     * @param bannerAdSize The serialized banner ad size.
     */
    public static void setBannerAdSize___void_BannerAdSize(long objectID, int bannerAdSize) {

         // The size is deserialized from an integer before the lookup; a value that cannot be
         // mapped is logged and the event is left unchanged.
         try {
            // Deserialize the passed-in values into local variables.
            BannerAdSize _bannerAdSize = SerializationHelper.deserialize(bannerAdSize, new TypeToken<BannerAdSize>(){});

            // Retrieves the object that is the hidden "this" (it will be language specific).
            BannerAdEvent calleeObj = (BannerAdEvent) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            calleeObj.setBannerAdSize(_bannerAdSize);
             return ;

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return ;
         }
    }

      /**
     * The bridge function to virtual method:setBannerSize.
     * @param objectID ID of the callee instance.
     * @param dimension The serialized dimension.
     */
    public static void setBannerSize___void_Dimension(long objectID, String dimension) {

         // The dimension text is deserialized first; bad text is logged and the event is left
         // unchanged, with no signal to the caller.
         try {
            // Deserialize the passed-in values into local variables.
            Dimension _dimension = SerializationHelper.deserialize(dimension, new TypeToken<Dimension>(){});

            // Retrieves the object that is the hidden "this" (it will be language specific).
            BannerAdEvent calleeObj = (BannerAdEvent) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            calleeObj.setBannerSize(_dimension);
             return ;

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return ;
         }
    }

      /**
     * The bridge function to virtual method:getEvent.
     * @param objectID ID of the callee instance.
     * @return The event name, or null on failure.
     */
    public static String getEvent___String(long objectID) {

         // Null is returned both on failure and for an event without a name.
         try {

            // Retrieves the object that is the hidden "this" (it will be language specific).
            BannerAdEvent calleeObj = (BannerAdEvent) ObjectManager.getObject(objectID);

            assert calleeObj != null;

            // Now we call the method that will be proxied.
            String result = calleeObj.getEvent();
            return result;

         } catch (Exception _e) {
              LogUtil.e("Exception:", _e);

              return null;
         }
    }

}
