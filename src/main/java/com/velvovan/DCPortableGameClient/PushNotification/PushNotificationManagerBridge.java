package com.velvovan.DCPortableGameClient.PushNotification;

/**
 * Static entry points that forward to the PushNotificationManager instance.
 *
 */
public class PushNotificationManagerBridge {

  /**
   * Gets the player Id (OneSignal user Id).
   *
   * @return OneSignal player id.
   */
  public static String getPlayerId(){
    return PushNotificationManager.getInstance().getPlayerId();
  }

  /**
   * Gets the push token (OneSignal registration id).
   *
   * @return OneSignal push token.
   */
  public static String getPushToken(){
    return PushNotificationManager.getInstance().getPushToken();
  }

  /**
   * Enable or disable of push notification subscription.
   *
   * @param enable  true to subscribe, false to unsubscribe
   */
  public static void setSubscription(boolean enable){
    PushNotificationManager.getInstance().setSubscription(enable);
  }
}
