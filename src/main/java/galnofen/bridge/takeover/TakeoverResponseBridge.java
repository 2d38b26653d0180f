/*
 * Controls a TakeoverResponse held in ObjectManager: it reads and sets the response's state,
 * requests the built-in view and dismisses it. The state crosses the boundary as an int, converted
 * by SerializationHelper in both directions. Errors are logged, and getters fall back to 0 or
 * false.
 */
package galnofen.bridge.takeover;

import galnofen.android.takeover.TakeoverResponse;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

public class TakeoverResponseBridge
{

	public static int getTakeoverState___TakeoverResponse_State(long objectID)
	{
		int ret = 0;
		try {
			TakeoverResponse calleeObj = (TakeoverResponse)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			TakeoverResponse.State res = calleeObj.getTakeoverState();
			// serialize with int.class yields a boxed number that intValue unboxes; because
			// failure also returns 0, a 0 result does not by itself show that the call succeeded.
			ret = SerializationHelper.serialize(res, int.class).intValue();
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	/**
	 * Returns nothing, so a failure here is visible only in the log; isShowBuiltInView is the
	 * getter for the related flag.
	 */
	public static void showBuiltInView___void(long objectID)
	{

		try {
			TakeoverResponse calleeObj = (TakeoverResponse)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.showBuiltInView();

		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	
	public static void setTakeoverState___void_TakeoverResponse_State(long objectID, int state)
	{


		try {
			// The int is turned back into a State before the lookup; if that conversion throws,
			// setTakeoverState is never called.
			TakeoverResponse.State stateObj = SerializationHelper.deserialize(state, new TypeToken<TakeoverResponse.State>() {});

			TakeoverResponse calleeObj = (TakeoverResponse)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.setTakeoverState(stateObj);

		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	
	public static boolean isShowBuiltInView___boolean(long objectID)
	{
		boolean ret = false;
		try {
			TakeoverResponse calleeObj = (TakeoverResponse)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			boolean res = calleeObj.isShowBuiltInView();
			ret = res;
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static void dismiss___void(long objectID)
	{

		try {
			TakeoverResponse calleeObj = (TakeoverResponse)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.dismiss();

		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	
}
