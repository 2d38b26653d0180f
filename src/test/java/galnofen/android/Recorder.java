/*
 * Records callbacks of the API area as "name(args)" strings in the order they arrive. Tests
 * register it, then call await(prefix), which runs the main looper until a matching call shows up.
 * The copy-on-write lists let callbacks add entries while a test is iterating over them.
 */
package galnofen.android;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/** Test support: a listener of the API area's callbacks that records each call as "name(args)". */
public class Recorder implements InvokeCustomApiCallback, DenyAccessCallback, DetectGeoIpLocationChangeCallback,
		DetectNetworkConnectivityChangeCallback, DetectEnvarsCargoChangeCallback, ReceiveDeepLinkDataCallback {
	public final List<String> calls = new CopyOnWriteArrayList<String>();
	/** The exceptions that onInvokeCustomApi got, null included. */
	public final List<GalnofenException> exceptions = new CopyOnWriteArrayList<GalnofenException>();

	/**
	 * The exception is kept separately because the text only holds its class name.
	 */
	public void onInvokeCustomApi(String apiMethod, JSONObject apiParams, CallbackContext callbackContext, GalnofenException exception) {
		exceptions.add(exception);
		calls.add("customApi(" + apiMethod + ", " + apiParams + ", " + (callbackContext == null ? null : callbackContext.toJson())
				+ ", " + (exception == null ? null : exception.getClass().getSimpleName()) + ")");
	}

	public void onDenyAccess(GalnofenException exception) {
		calls.add("denyAccess(" + exception.getMessage() + ")");
	}

	public void onDetectGeoIpLocationChange(GeoIpLocation location) {
		calls.add("geoIp(" + location.getCountry() + ", " + location.getCity() + ", " + location.getRegion() + ")");
	}

	public void onDetectNetworkConnectivityChange(boolean online) {
		calls.add("online(" + online + ")");
	}

	public void onDetectEnvarsCargoChange(JSONObject cargo) {
		calls.add("cargo(" + cargo + ")");
	}

	public void onDeepLinkDataReceive(JSONObject data) {
		calls.add("deepLink(" + data + ")");
	}

	/** Waits (running the main looper) for a call starting with that text, and returns it. */
	public String await(final String prefix) throws Exception {
		Sdk.await(new Callable<Boolean>() {
			public Boolean call() {
				return find(prefix) != null;
			}
		});
		return find(prefix);
	}

	/**
	 * Returns null when no call starts with the prefix; await relies on this to keep waiting.
	 */
	public String find(String prefix) {
		for (String call : calls) {
			if (call.startsWith(prefix)) {
				return call;
			}
		}
		return null;
	}
}
