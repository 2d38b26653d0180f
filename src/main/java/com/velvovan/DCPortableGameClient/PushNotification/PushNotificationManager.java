package com.velvovan.DCPortableGameClient.PushNotification;

import android.content.Context;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Used to communicate with the native Push Notification SDK (OneSignal).
 *
 */
public class PushNotificationManager implements OneSignal.NotificationOpenedHandler {

  private static WeakReference<Context> _contextRef = null;
  private static PushNotificationManager _instance = null;
  private String playerId = "";
  private String pushToken = "";

  /**
   * Initialize the Push Notification SDK.
   *
   * @param  context  the Context object is needed for getting application information
   */
  public static void init(Context context) {
    if (context == null) {
      Log.d("PushNotificationManager", "Init: Context is empty");
    } else {
      Log.d("PushNotificationManager", "Init: PushNotificationManager initialized");
      _contextRef = new WeakReference<>(context);
      OneSignal.startInit(context)
               .setNotificationOpenedHandler(PushNotificationManager.getInstance())
               .init();

      // Notifications that arrive while the app is in focus are not displayed by OneSignal.
      OneSignal.setInFocusDisplaying(
                OneSignal.OSInFocusDisplayOption.None);

      OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
        @Override
        public void idsAvailable(String userId, String registrationId) {
          Log.d("PushNotificationManager", "OneSignal id is available");
          // Empty or null IDs are ignored so that an earlier value is kept.
          if(userId != null && userId.length() > 0){
            getInstance().setPlayerId(userId);
          }
          if(registrationId != null && registrationId.length() > 0){
            getInstance().setPushToken(registrationId);
          }
        }
      });
    }
  }

  /**
   * Gets an instance of PushNotificationManager
   *
   * @return a PushNotificationManager object
   */
  public synchronized static PushNotificationManager getInstance() {
    if(_instance == null){
      _instance = new PushNotificationManager();
    }
    return _instance;
  }

  /**
   * Handles a push notification opened by the user.
   *
   * @param  result  the notification open result sent from the native SDK.
   */
  @Override
  public void notificationOpened(OSNotificationOpenResult result) {

    try {
      // Get custom datas from notification
      OSNotificationAction.ActionType actionType = result.action.type;

      JSONObject data = result.notification.payload.additionalData;
      // Pass the event to native code.
      String message = "";
      if (result.notification.payload.body.length() > 0) {
        message = result.notification.payload.body;
      }
      boolean isActive = result.notification.isAppInFocus;
      // data is sent as a JSON string and isActive tells whether the app was in focus when it was
      // opened.
      nativeOnHandleOpenedPushNotification(message, data != null ? data.toString() : "{}", isActive);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  public void setPlayerId(String playerId){
    this.playerId = playerId;
  }

  public void setPushToken(String pushToken){
    this.pushToken = pushToken;
  }

  /**
   * Gets the player Id (OneSignal user Id).
   *
   * @return OneSignal player id.
   */
  public String getPlayerId(){
    return playerId;
  }

  /**
   * Gets the push token (OneSignal registration id).
   *
   * @return OneSignal push token.
   */
  public String getPushToken(){
    return pushToken;
  }

  /**
   * Enable or disable of push notification subscription.
   *
   * @param enable  true to subscribe, false to unsubscribe
   */
  public void setSubscription(boolean enable){
    OneSignal.setSubscription(enable);
  }

  private static native void nativeOnHandleOpenedPushNotification(String message, String data, boolean isActive);
}
