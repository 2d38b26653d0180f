/*
 * Lets host code read and change a TakeoverEvent held in ObjectManager, with one static method per
 * getter or setter, identified by object ID. Simple values cross as primitives or strings; cargo,
 * the exception list and single exceptions cross as serialized strings and are rebuilt with Gson
 * TypeTokens before the event is touched. Setters return nothing, so a failed lookup, cast or
 * deserialization is visible only in the log. useRootViewOrActivity attaches whichever activity
 * Bridge currently holds.
 */
package galnofen.bridge.takeover;

import android.app.Activity;

import java.util.ArrayList;

import galnofen.android.GalnofenException;
import galnofen.android.takeover.TakeoverEvent;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.SerializationHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class TakeoverEventBridge
{

	public static String getEvent___String(long objectID)
	{
		String ret = null;
		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			// With assertions off, a null lookup result fails as a NullPointerException at the
			// call below; it is caught and logged like every other Exception here.
			assert calleeObj != null;
			String res = calleeObj.getEvent();
			ret = res;
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static void setEvent___void_String(long objectID, String event)
	{
		String eventValue = event;

		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.setEvent(eventValue);

		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	
	public static String getCargo___JSONObject(long objectID)
	{
		String ret = null;
		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			JSONObject res = calleeObj.getCargo();
			ret = SerializationHelper.serialize(res, String.class);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static void setCargo___void_JSONObject(long objectID, String cargo)
	{


		try {
			// Deserialization runs before the lookup, so a malformed cargo string throws first and
			// the event's cargo is left as it was.
			JSONObject cargoObj = SerializationHelper.deserialize(cargo, new TypeToken<JSONObject>() {});

			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.setCargo(cargoObj);

		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	
	/**
	 * isFirst/setFirst and isLast/setLast follow one pattern: setters forward the flag unchanged,
	 * and getters return false on failure, the same value as a real false.
	 */
	public static boolean isFirst___boolean(long objectID)
	{
		boolean ret = false;
		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			boolean res = calleeObj.isFirst();
			ret = res;
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static void setFirst___void_boolean(long objectID, boolean first)
	{
		boolean firstValue = first;

		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.setFirst(firstValue);

		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	
	public static boolean isLast___boolean(long objectID)
	{
		boolean ret = false;
		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			boolean res = calleeObj.isLast();
			ret = res;
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static void setLast___void_boolean(long objectID, boolean last)
	{
		boolean lastValue = last;

		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.setLast(lastValue);

		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	
	/**
	 * The whole exception list is returned as one serialized string rather than element by
	 * element.
	 */
	public static String getExceptions___ArrayList(long objectID)
	{
		String ret = null;
		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			ArrayList<GalnofenException> res = calleeObj.getExceptions();
			ret = SerializationHelper.serialize(res, String.class);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static void setExceptions___void_ArrayList(long objectID, String exceptions)
	{


		try {
			// The list is rebuilt with a generic type token so its elements come back as
			// GalnofenException instead of untyped maps.
			ArrayList<GalnofenException> exceptionsObj = SerializationHelper.deserialize(exceptions, new TypeToken<ArrayList<GalnofenException>>() {});

			// Because the list is built before the lookup, bad input never reaches the event.
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.setExceptions(exceptionsObj);

		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	
	/**
	 * The parameter is already named e, so the catch variable is ex; reusing e would not compile.
	 */
	public static void addException___void_GalnofenException(long objectID, String e)
	{


		try {
			GalnofenException eObj = SerializationHelper.deserialize(e, new TypeToken<GalnofenException>() {});

			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.addException(eObj);

		} catch (Exception ex) {
			LogUtil.e("Exception:", ex);
		}
	}
	
	public static void useRootViewOrActivity___void(long objectID)
	{

		try {
			// No activity comes from the caller; the one Bridge returns at the moment of the call
			// is the one attached.
			Activity activity = Bridge.getActivity();

			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.setActivity(activity);

		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	
	public static void showSpinner___void_boolean(long objectID, boolean spinnerEnabled)
	{
		boolean spinnerEnabledValue = spinnerEnabled;

		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.showSpinner(spinnerEnabledValue);

		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	
	/**
	 * The result is a boxed Boolean: false if the call throws, but null if getSpinnerEnabled
	 * itself returns null, so callers unboxing it must allow for null.
	 */
	public static Boolean getSpinnerEnabled___Boolean(long objectID)
	{
		Boolean ret = false;
		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			Boolean res = calleeObj.getSpinnerEnabled();
			ret = res;
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	public static boolean isCompleted___boolean(long objectID)
	{
		boolean ret = false;
		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			boolean res = calleeObj.isCompleted();
			ret = res;
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
	/**
	 * The flag is forwarded without checks, so host code can set completion either way.
	 */
	public static void setCompleted___void_boolean(long objectID, boolean isCompleted)
	{
		boolean isCompletedValue = isCompleted;

		try {
			TakeoverEvent calleeObj = (TakeoverEvent)ObjectManager.getObject(objectID);
			assert calleeObj != null;
			calleeObj.setCompleted(isCompletedValue);

		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}
	}
	
}
