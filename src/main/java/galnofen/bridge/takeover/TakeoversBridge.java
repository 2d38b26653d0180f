/*
 * A single static entry point asks Takeovers whether a takeover is available for an event name. It
 * returns the TakeoverAvailability serialized to a string, or logs any Exception and returns null.
 */
package galnofen.bridge.takeover;

import galnofen.android.takeover.TakeoverAvailability;
import galnofen.android.takeover.Takeovers;
import galnofen.bridgehelper.LogUtil;
import galnofen.bridgehelper.SerializationHelper;

public class TakeoversBridge
{

	public static String checkAvailability___TakeoverAvailability_String(String event)
	{
		String eventValue = event;

		String ret = null;
		try {
			TakeoverAvailability res = Takeovers.checkAvailability(eventValue);
			ret = SerializationHelper.serialize(res, String.class);
		} catch (Exception e) {
			LogUtil.e("Exception:", e);
		}

		return ret;
	}
	
}
