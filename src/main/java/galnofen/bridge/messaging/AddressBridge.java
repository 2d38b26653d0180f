/*
 * Returns the AddressType of an Address registered in ObjectManager, converted to an int by
 * SerializationHelper. If the lookup, cast or call throws, the error is logged and the method
 * returns 0.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.Address;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;

public class AddressBridge
{
    public static int getType___AddressType(long objectID)
    {
        int _result;
        try {
            Address calleeObj = (Address) ObjectManager.getObject(objectID);
            assert(calleeObj != null);
            galnofen.android.messaging.AddressType result = calleeObj.getType();
            _result = SerializationHelper.serialize(result, int.class);
        } catch (Exception e) {
            LogUtil.e("Exception:", e);
            _result = 0;
        }
return _result;
    }

}
