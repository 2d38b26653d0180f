package galnofen.android.impl.modules;

import galnofen.android.appupgradenotification.AppUpgradeNotification;
import galnofen.android.appupgradenotification.ReceiveAppUpgradeNotificationCallback;
import galnofen.android.impl.GalnofenContext;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.method.MethodHandler;
import galnofen.android.impl.module.BaseModule;
import galnofen.android.impl.vars.ModvarsProducer;

import org.json.JSONObject;

/**
 * Upgrade notices: every server call carries the app's version (modvars "app"), and the backend
 * invokes the method "appUpgradeNotification" {text, critical} when a newer one is out; the notice
 * goes to the global ReceiveAppUpgradeNotificationCallback listeners.
 */
public class AppUpgradeNotificationModule extends BaseModule {
	static final String METHOD = "appUpgradeNotification";

	@Override
	public void boot(GalnofenInternal galnofen) {
		super.boot(galnofen);
		final GalnofenContext context = galnofen.getGalnofenContext();
		// Sent with every server call, for example {"packageName": ..., "versionCode": ...,
		// "versionName": ...}. putOpt leaves out versionName when it is null.
		services.getModvarsManager().register(new ModvarsProducer() {
			@Override
			protected String getName() {
				return "app";
			}

			@Override
			protected JSONObject produce() throws Exception {
				return new JSONObject().put("packageName", context.getPackageName())
						.put("versionCode", context.getPackageVersionCode())
						.putOpt("versionName", context.getPackageVersionName());
			}
		});
		// The notice comes with the first replies, maybe before the app listens.
		services.getCallbackCenter().registerInMemoryCallbackBufferHandler(ReceiveAppUpgradeNotificationCallback.class);
		// Every source of the method, whether web, push, server or event, is handled the same way.
		services.getMethodHandlerRegistry().registerMethodHandler(new MethodHandler() {
			@Override
			public String getMethod() {
				return METHOD;
			}

			@Override
			public void handleWebInvoke(JSONObject params, String moduleName) {
				deliver(params);
			}

			@Override
			public void handlePushInvoke(JSONObject params) {
				deliver(params);
			}

			@Override
			public void handleServerInvoke(JSONObject params) {
				deliver(params);
			}

			@Override
			public void handleEventInvoke(String event, JSONObject params) {
				deliver(params);
			}
		});
	}

	private void deliver(JSONObject params) {
		// Null params count as empty, giving a notice with null text and critical false.
		JSONObject notice = params != null ? params : new JSONObject();
		services.getCallbackCenter().getCallback(ReceiveAppUpgradeNotificationCallback.class).onReceiveAppUpgradeNotification(
				new AppUpgradeNotification(notice.optString("text", null), notice.optBoolean("critical")));
	}
}
