/*
 * Holds the one SDK instance and builds its services in a fixed order on the first boot. boot()
 * guards against repeat calls, and bootInternal wires the store, modvars, API manager, plugins and
 * modules before it asks the server for envars. Two volatile flags carry the state: booted is set
 * only as the last step, and ready is set by an envars lifecycle callback. isReady() needs both
 * flags. The module getter and the deep-link delivery read these services after boot; the callback
 * center exists from construction so listeners can be added earlier.
 */
package galnofen.android.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import galnofen.android.AgeRating;
import galnofen.android.Callback;
import galnofen.android.Configuration;
import galnofen.android.DenyAccessCallback;
import galnofen.android.DetectEnvarsCargoChangeCallback;
import galnofen.android.DetectGeoIpLocationChangeCallback;
import galnofen.android.ReceiveDeepLinkDataCallback;
import galnofen.android.appevent.impl.AppSessionCallback;
import galnofen.android.bannerad.impl.BannerAdModule;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.impl.api.ExtraApiHeader;
import galnofen.android.impl.api.handlers.GetEnvarsApiHandler;
import galnofen.android.impl.callback.CallbackCenter;
import galnofen.android.impl.app.GooglePlayAppStore;
import galnofen.android.impl.method.MethodHandlerRegistry;
import galnofen.android.impl.method.handlers.DismissMethodHandler;
import galnofen.android.impl.method.handlers.SetStyleMethodHandler;
import galnofen.android.impl.module.BaseModule;
import galnofen.android.impl.module.ModuleManager;
import galnofen.android.impl.modules.AppStateModule;
import galnofen.android.impl.modules.AppUpgradeNotificationModule;
import galnofen.android.impl.modules.AppsModule;
import galnofen.android.impl.modules.CouponMessagingModule;
import galnofen.android.impl.modules.CouponModule;
import galnofen.android.impl.modules.MessagingModule;
import galnofen.android.impl.modules.TinyIdModule;
import galnofen.android.impl.modules.VirtualGoodModule;
import galnofen.android.impl.modules.VirtualItemModule;
import galnofen.android.impl.optout.OptOut;
import galnofen.android.impl.plugin.PluginDiscovery;
import galnofen.android.impl.plugin.PluginManager;
import galnofen.android.impl.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.impl.serializer.SerializerManager;
import galnofen.android.impl.services.DeviceIdentifierConfig;
import galnofen.android.impl.services.Envars;
import galnofen.android.impl.services.NetworkStatusHandler;
import galnofen.android.impl.services.Store;
import galnofen.android.impl.util.LinkHandler;
import galnofen.android.impl.util.Logger;
import galnofen.android.impl.vars.AgentModvarsProducer;
import galnofen.android.impl.vars.DeviceFingerprintModvarsAggregator;
import galnofen.android.impl.vars.DeviceIdModvarsAggregator;
import galnofen.android.impl.vars.DeviceIdentifierModvarsProducer;
import galnofen.android.impl.vars.DeviceModvarsProducer;
import galnofen.android.impl.vars.GoogleAdvertisingIDModvarsProducer;
import galnofen.android.impl.vars.ModvarsManager;
import galnofen.android.takeover.impl.TakeoverModule;
import galnofen.android.virtualgood.impl.store.DatabaseFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's single instance: boots once, then holds the context and services. Ready once booted
 * with envars loaded.
 */
public class GalnofenInternal {
	private static final Logger LOGGER = new Logger(GalnofenInternal.class);

	/** The feature modules boot loads, in this order. */
	private static final List<Class<? extends BaseModule>> MODULES = new ArrayList<Class<? extends BaseModule>>();
	static {
		// A feature module joins with one line here: MODULES.add(SomeModule.class);
		MODULES.add(AppsModule.class);
		// The list order is the order in which ModuleManager.loadModule is called, and all of them
		// load before PluginManager.init.
		MODULES.add(AppStateModule.class);
		MODULES.add(AppUpgradeNotificationModule.class);
		MODULES.add(TakeoverModule.class);
		MODULES.add(BannerAdModule.class);
		MODULES.add(VirtualItemModule.class);
		MODULES.add(VirtualGoodModule.class);
		MODULES.add(CouponModule.class);
		MODULES.add(TinyIdModule.class);
		MODULES.add(MessagingModule.class);
		MODULES.add(CouponMessagingModule.class);
	}

	/**
	 * Created eagerly when the class loads, so getInstance() needs no locking.
	 */
	private static GalnofenInternal instance = new GalnofenInternal();

	/**
	 * Made at construction time rather than at boot, so callbacks registered before boot land in
	 * the same CallbackCenter that boot later uses.
	 */
	private final GalnofenServices galnofenServices = new GalnofenServices(new CallbackCenter());
	private GalnofenContext galnofenContext;
	/**
	 * Volatile because boot runs under the class lock, while isBooted and receiveDeepLink may read
	 * it from other threads without that lock.
	 */
	private volatile boolean booted;
	private volatile boolean ready;

	private GalnofenInternal() {
	}

	/** Never null; before boot it holds only the callback center. */
	public static GalnofenInternal getInstance() {
		return instance;
	}

	/**
	 * Boots once; later calls do nothing. A null configuration means the app's settings
	 * (Configuration.fromManifest). Boot with the Activity: the bridge takes the context for one.
	 * A failure is logged and leaves the SDK unbooted.
	 */
	public static synchronized void boot(Configuration configuration, Context context) {
		// Only a boot that ran to its end sets booted. After a failed boot, a later call runs
		// bootInternal again from the start.
		if (instance.isBooted()) {
			LOGGER.w("Galnofen is already booted");
			return;
		}
		try {
			instance.bootInternal(configuration != null ? configuration : Configuration.fromManifest(context), context);
		} catch (Exception e) {
			// Catches every Exception, so boot never throws to the app, and the caller cannot see
			// the failure except through isBooted().
			LOGGER.e("Galnofen failed to boot", e);
		}
	}

	private void bootInternal(Configuration configuration, Context context) throws Exception {
		final GalnofenServices services = galnofenServices;
		final CallbackCenter callbackCenter = services.getCallbackCenter();
		// What the server or the start reports before the app listens is kept for its first listener.
		for (Class<? extends Callback> buffered : Arrays.<Class<? extends Callback>>asList(DenyAccessCallback.class,
				DetectEnvarsCargoChangeCallback.class, DetectGeoIpLocationChangeCallback.class,
				ReceiveDeepLinkDataCallback.class)) {
			// These handlers are registered before anything can fire, so a denial or deep link
			// raised during this boot is kept until the app adds a listener.
			callbackCenter.registerInMemoryCallbackBufferHandler(buffered);
		}
		galnofenContext = new GalnofenContext(context, configuration);

		services.store = new Store(context);
		// The Store must exist before checkNewInstall, which is handed it.
		galnofenContext.checkNewInstall(services.store);
		services.envars = new Envars(configuration.getBundledEnvars(), callbackCenter);

		ModvarsManager modvarsManager = new ModvarsManager();
		modvarsManager.register(new AgentModvarsProducer());
		modvarsManager.register(new DeviceModvarsProducer(galnofenContext));
		modvarsManager.register(new GoogleAdvertisingIDModvarsProducer(new DeviceIdentifierConfig(galnofenContext)));
		for (String name : DeviceIdentifierModvarsProducer.NAMES) {
			// One producer is registered per name in DeviceIdentifierModvarsProducer.NAMES.
			modvarsManager.register(new DeviceIdentifierModvarsProducer(name, context));
		}
		modvarsManager.register(new DeviceFingerprintModvarsAggregator());
		modvarsManager.register(new DeviceIdModvarsAggregator());
		services.modvarsManager = modvarsManager;
		// DeviceIdentifiers takes the finished ModvarsManager, so every producer and aggregator is
		// registered first. ApiManager.envelope later reads the install id from this.
		galnofenContext.setDeviceIdentifiers(new DeviceIdentifiers(services.store, galnofenContext, modvarsManager));

		// A single thread runs API calls one at a time in submission order. It is a daemon thread,
		// so it does not keep the process alive.
		ExecutorService background = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, "GalnofenBackground");
				thread.setDaemon(true);
				return thread;
			}
		});
		MethodHandlerRegistry methodHandlerRegistry = new MethodHandlerRegistry();
		methodHandlerRegistry.registerMethodHandler(new DismissMethodHandler(callbackCenter));
		methodHandlerRegistry.registerMethodHandler(new SetStyleMethodHandler(callbackCenter));
		methodHandlerRegistry.registerMethodHandler(new LinkHandler.ExternalLinkHandler(context, callbackCenter));
		services.methodHandlerRegistry = methodHandlerRegistry;
		// The method handler registry is filled before it is handed over, so invocations in the
		// very first reply can find their handlers.
		services.apiManager = new ApiManager(galnofenContext, modvarsManager,
				Arrays.<ExtraApiHeader>asList(new DefaultExtraApiHeader()), background, methodHandlerRegistry);

		services.activityLifecycleHandler = new ActivityLifecycleHandler(context, callbackCenter);
		services.optOut = new OptOut(services.store, callbackCenter);
		services.serializerManager = new SerializerManager();
		services.appStore = new GooglePlayAppStore();

		services.pluginDiscovery = new PluginDiscovery();
		services.pluginDiscovery.discover();
		services.moduleManager = new ModuleManager();
		services.pluginManager = new PluginManager(galnofenContext, services, services.pluginDiscovery, services.moduleManager);
		// The plugin manager joins the system channel before modules load and before envars load,
		// so it receives those events.
		callbackCenter.addCallbackToSystemChannel(services.pluginManager);
		services.executorContext = new GalnofenExecutorContext(services, services.pluginDiscovery,
				services.pluginManager, services.moduleManager, modvarsManager, callbackCenter, services.envars,
				services.apiManager, new DatabaseFactory(context), services.activityLifecycleHandler);

		for (Class<? extends BaseModule> module : MODULES) {
			services.moduleManager.loadModule(module, this);
		}
		// Runs only after every module in MODULES has been passed to loadModule.
		services.pluginManager.init();

		// Ready once envars are loaded: the bundled ones now, or the first ones that arrive.
		callbackCenter.addCallbackToSystemChannel(new EnvarsLifecycleCallback() {
			@Override
			public void onEnvarsLoad() {
				// Set even if boot later fails, but isReady() also checks booted, so a half-booted
				// SDK never reports ready.
				ready = true;
			}

			@Override
			public void onEnvarsUpdate() {
				ready = true;
			}
		});
		services.envars.load();
		// Each boot starts a new session of the app for the SDK's trackers.
		callbackCenter.getCallback(AppSessionCallback.class, callbackCenter.getChannelManager().getSystemChannel()).onNewSessionStart();
		// The server's envars (and geo-IP location) replace the bundled ones when they arrive.
		services.apiManager.getApiHandlerRegistry().registerApiHandler(
				new GetEnvarsApiHandler(services.envars, galnofenContext, callbackCenter));
		try {
			// execute only throws when the call cannot be built, such as when no backend address
			// is set. Network failures arrive later through the handler's handleFailure.
			services.apiManager.execute(GetEnvarsApiHandler.METHOD, new JSONObject());
		} catch (ApiException e) {
			LOGGER.w("No envars from the server; the bundled ones serve", e);
		}
		new NetworkStatusHandler(context.getApplicationContext()).watch(callbackCenter);

		new InstallationTracker(context, services.store, services.apiManager).send();
		// Set last: any exception above leaves booted false, and isReady() stays false.
		booted = true;
		// ready may still be false here when no envars event has fired yet during boot.
		LOGGER.i("Galnofen booted (ready: %s)", ready);
	}

	/**
	 * A link in the data of the intent that started or resumed the game reaches the app's
	 * ReceiveDeepLinkDataCallbacks as {url, scheme, host, path, params: {query parameter: value}}.
	 */
	public void receiveDeepLink(Intent intent) {
		// A null intent, or an intent without data, is ignored. Before boot, links are dropped
		// rather than buffered.
		Uri uri = intent == null ? null : intent.getData();
		if (uri == null || !booted) {
			return;
		}
		JSONObject data = new JSONObject();
		try {
			data.put("url", uri.toString());
			data.put("scheme", uri.getScheme());
			// putOpt skips null values, so the host and path keys are left out when the URI has
			// none.
			data.putOpt("host", uri.getHost());
			data.putOpt("path", uri.getPath());
			JSONObject params = new JSONObject();
			if (uri.isHierarchical()) {
				for (String name : uri.getQueryParameterNames()) {
					params.put(name, uri.getQueryParameter(name));
				}
			}
			data.put("params", params);
		} catch (JSONException e) {
			// If JSON building fails partway, the partly filled object is still delivered below.
			LOGGER.w(e);
		}
		// Delivered even when there are no listeners yet. Boot registered a buffer handler for
		// this callback type, so the data waits for the first listener.
		galnofenServices.getCallbackCenter().getCallback(ReceiveDeepLinkDataCallback.class).onDeepLinkDataReceive(data);
	}

	public boolean isBooted() {
		return booted;
	}

	/** Booted with envars loaded. */
	public static boolean isReady() {
		// Reads the two volatile flags separately, so the pair is not a single atomic snapshot.
		return instance.booted && instance.ready;
	}

	public GalnofenContext getGalnofenContext() {
		return galnofenContext;
	}

	public GalnofenServices getGalnofenServices() {
		return galnofenServices;
	}

	public AgeRating getAgeRating() {
		// Before boot galnofenContext is null, so this throws NullPointerException, as
		// setAgeRating does.
		return galnofenContext.getCurrentAgeRating();
	}

	/** Mixed apps move from Child to Adult (or back); other apps keep their rating. */
	public void setAgeRating(AgeRating ageRating) {
		galnofenContext.setCurrentAgeRating(ageRating);
	}

	/** The loaded module of that class; throws ModuleNotFoundException when it is not loaded. */
	public <T> T getModule(Class<T> moduleClass) throws ModuleNotFoundException {
		// Before boot there is no ModuleManager. That case is treated as "not loaded", so the
		// caller gets ModuleNotFoundException rather than a NullPointerException.
		T module = galnofenServices.getModuleManager() == null ? null : galnofenServices.getModuleManager().getModule(moduleClass);
		if (module == null) {
			throw ExceptionManager.newException(ModuleNotFoundException.class, "Module not loaded: " + moduleClass.getName());
		}
		return module;
	}
}
