/*
 * Lets the host create a sort descriptor and read its two settings back. The constructor function
 * turns two integer codes into the Field and Order enums through SerializationHelper. It then
 * builds a SortDescriptor and registers it with ObjectManager, and the returned id is what the two
 * getters take. The getters convert each enum back to an int. Each function reports a failure as
 * 0, which the host cannot tell apart by value from an id or enum value that converts to 0.
 */
package galnofen.bridge.messaging;

import galnofen.android.messaging.SortDescriptor;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class SortDescriptorBridge {
	
	
	/* SortDescriptor SortDescriptor_SortDescriptor(Field field, Order order): SortDescriptor, Throws: Exception */
	public static long SortDescriptor____SortDescriptor_Field_SortDescriptor_Order(int field, int order) {
		long result = 0;
		try {
			// Both codes are converted before the descriptor is built, so an unrecognised code
			// fails without creating or registering anything.
			SortDescriptor.Field _field = 
				SerializationHelper.deserialize(field, new TypeToken<SortDescriptor.Field>(){});
			
			SortDescriptor.Order _order = 
				SerializationHelper.deserialize(order, new TypeToken<SortDescriptor.Order>(){});
			
			SortDescriptor calleeObj = new SortDescriptor(_field, _order); 
			// The id from retainObject is what the host later passes to getField and getOrder to
			// reach this descriptor.
			result = ObjectManager.retainObject(calleeObj);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			result = 0; 
		} 
		
		return (long)result;
	}
	/* SortDescriptor getField(void): SortDescriptor.Field, Throws: Exception */
	public static int getField___SortDescriptor_Field(long objectID) {
		int response = 0;
		try {
			SortDescriptor calleeObj = (SortDescriptor)ObjectManager.getObject(objectID);
			assert(calleeObj != null);
			
			SortDescriptor.Field result = 
				calleeObj.getField();
			
			// The enum is serialized with int.class, the reverse of the int-to-enum conversion in
			// the constructor function.
			response = SerializationHelper.serialize(result, int.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = 0; 
		} 
		
		return response;
	}
	/* SortDescriptor getOrder(void): SortDescriptor.Order, Throws: Exception */
	public static int getOrder___SortDescriptor_Order(long objectID) {
		int response = 0;
		try {
			SortDescriptor calleeObj = (SortDescriptor)ObjectManager.getObject(objectID);
			// With assertions off, an unknown id leads to a NullPointerException on the next line,
			// which is caught and returned as 0.
			assert(calleeObj != null);
			
			SortDescriptor.Order result = 
				calleeObj.getOrder();
			
			response = SerializationHelper.serialize(result, int.class);
		}
		catch (Exception e) {
			LogUtil.e("Exception:", e);
			response = 0; 
		} 
		
		return response;
	}

}
