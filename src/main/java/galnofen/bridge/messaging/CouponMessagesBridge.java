/*
 * Gives bridge callers the static CouponMessages operations. find returns a serialized find
 * command. send deserializes the target address and the virtual item bundle, passes the coupon
 * code and name through unchanged and returns the serialized send command. Neither method keeps
 * state or uses ObjectManager, and failures are logged and become null.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.CouponMessages;
import galnofen.android.messaging.FindCouponMessagesCommand;
import galnofen.android.messaging.SendCouponMessageCommand;
import galnofen.android.messaging.SendableAddress;
import galnofen.android.virtualitem.VirtualItemBundle;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class CouponMessagesBridge {
	
    

    

    
    /**
     * Any Exception from find or from serialization results in null in place of a command string.
     */
    public static String find___FindCouponMessagesCommand() {
        FindCouponMessagesCommand result;
        try {
            result = CouponMessages.find();
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

    
    public static String send___SendCouponMessageCommand_SendableAddress_String_String_VirtualItemBundle(String targetAddress, String couponCode, String name, String virtualItemBundle) {
        SendableAddress targetAddressValue;
        String couponCodeValue;
        String nameValue;
        VirtualItemBundle virtualItemBundleValue;
        SendCouponMessageCommand result;
        try {
            // The address and the bundle are both deserialized, in that order, before send is
            // called. A malformed value in either stops CouponMessages.send from running at all.
            targetAddressValue = SerializationHelper.deserialize(targetAddress, new TypeToken<SendableAddress>(){});
            couponCodeValue = couponCode;
            nameValue = name;
            virtualItemBundleValue = SerializationHelper.deserialize(virtualItemBundle, new TypeToken<VirtualItemBundle>(){});
            
            result = CouponMessages.send(targetAddressValue, couponCodeValue, nameValue, virtualItemBundleValue);
        
            
            return SerializationHelper.serialize(result, String.class);
        } catch(Exception e) {
            LogUtil.e("Exception:", e);
            return null;
        }
    }
    

}
