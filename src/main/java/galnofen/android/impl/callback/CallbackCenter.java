package galnofen.android.impl.callback;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import galnofen.android.Callback;
import galnofen.android.impl.callback.proxy.InMemoryCallbackBufferHandler;
import galnofen.android.impl.callback.storage.Key;
import galnofen.android.impl.plugin.callbacks.LateActivityLifecycleCallback;
import galnofen.android.impl.util.Logger;

import org.json.JSONObject;

/**
 * Delivers callbacks. getCallback returns a proxy of the callback interface (never null) that
 * hands each call to every listener of that interface on the chosen channels, late lifecycle
 * listeners last. A call that reaches no listener is kept when its interface has a buffer
 * handler, and replayed to the next listener of that interface. Callbacks waiting for a server
 * reply are kept under a Key.
 */
public class CallbackCenter {
	private static final Logger LOGGER = new Logger(CallbackCenter.class);

	private final ChannelManager channelManager = new ChannelManager();
	/**
	 * Copy-on-write lists, so adding handlers or listeners from other threads never disturbs an
	 * iteration in progress.
	 */
	private final CopyOnWriteArrayList<InMemoryCallbackBufferHandler> bufferHandlers = new CopyOnWriteArrayList<InMemoryCallbackBufferHandler>();
	private final ConcurrentHashMap<String, Callback> storedCallbacks = new ConcurrentHashMap<String, Callback>();

	public ChannelManager getChannelManager() {
		return channelManager;
	}

	public Channel getChannel(String channelId) {
		return channelManager.getChannel(channelId);
	}

	public void addCallback(Callback callback, String channelId) {
		add(callback, channelManager.getChannel(channelId));
	}

	public void removeCallback(Callback callback, String channelId) {
		channelManager.getChannel(channelId).remove(callback);
	}

	public void addCallbackToSystemChannel(Callback callback) {
		add(callback, channelManager.getSystemChannel());
	}

	public void removeCallbackOnSystemChannel(Callback callback) {
		channelManager.getSystemChannel().remove(callback);
	}

	public void addCallbackToDefaultChannel(Callback callback) {
		add(callback, channelManager.getDefaultChannel());
	}

	public void removeCallbackOnDefaultChannel(Callback callback) {
		channelManager.getDefaultChannel().remove(callback);
	}

	private void add(Callback callback, Channel channel) {
		// Replays only for a newly added listener; adding one already present replays nothing.
		if (channel.add(callback)) {
			for (InMemoryCallbackBufferHandler handler : bufferHandlers) {
				try {
					handler.replay(callback);
				} catch (Exception e) {
					LOGGER.e("Failed to replay buffered callbacks", e);
				}
			}
		}
	}

	/** Every listener of that interface: the app's global ones (default channel) and the SDK's own (system channel). */
	public <T> T getCallback(Class<T> callbackClass) {
		return getCallback(callbackClass, channelManager.getDefaultChannel(), channelManager.getSystemChannel());
	}

	/** Every listener of that interface on the given channels. */
	public <T> T getCallback(Class<T> callbackClass, Channel... channels) {
		return proxy(callbackClass, null, channels);
	}

	/**
	 * The given callback, plus the global listeners when alsoInvokeCallbackCenter is set; with no
	 * callback given, the global listeners.
	 */
	public <T> T getCallback(Class<T> callbackClass, T callback, boolean alsoInvokeCallbackCenter) {
		// With no callback given, the default channel is always used; with one and the flag off,
		// only that callback is called.
		return proxy(callbackClass, callback, callback == null || alsoInvokeCallbackCenter
				? new Channel[] { channelManager.getDefaultChannel() } : new Channel[0]);
	}

	/** As getCallback(Class, T, boolean), the SDK's own listeners of the system channel included. */
	public <T> T getCallbackOnDefaultAndSystemChannel(Class<T> callbackClass, T callback, boolean alsoInvokeCallbackCenter) {
		return proxy(callbackClass, callback, callback == null || alsoInvokeCallbackCenter
				? new Channel[] { channelManager.getDefaultChannel(), channelManager.getSystemChannel() }
				: new Channel[0]);
	}

	public void registerInMemoryCallbackBufferHandler(Class<? extends Callback> callbackClass) {
		registerCallbackBufferHandler(new InMemoryCallbackBufferHandler(callbackClass));
	}

	public void registerCallbackBufferHandler(InMemoryCallbackBufferHandler handler) {
		bufferHandlers.add(handler);
	}

	/** Keeps a callback until a reply hands its key back (see retrieveCallback). */
	public Key storeCallback(Callback callback) {
		// A random UUID, so keys of concurrent calls do not clash.
		Key key = new Key(UUID.randomUUID().toString());
		storedCallbacks.put(key.getId(), callback);
		return key;
	}

	/**
	 * The callback kept under the key bound into this (echoed) cargo, or null; it is forgotten, so
	 * a reply is delivered once.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Callback> T retrieveCallback(JSONObject cargo) {
		Key key = Key.fromCargo(cargo);
		return key == null ? null : (T) storedCallbacks.remove(key.getId());
	}

	@SuppressWarnings("unchecked")
	private <T> T proxy(final Class<T> callbackClass, final T callback, final Channel[] channels) {
		// Targets are looked up at each invocation, not here, so a listener added after
		// getCallback is still reached.
		return (T) Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class<?>[] { callbackClass },
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						// equals, hashCode and toString run on the handler itself and reach no
						// listener.
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(this, args);
						}
						return dispatch(callbackClass, targets(callbackClass, callback, channels), method, args);
					}
				});
	}

	private List<Object> targets(Class<?> callbackClass, Object callback, Channel[] channels) {
		List<Object> targets = new ArrayList<Object>();
		List<Object> late = new ArrayList<Object>();
		if (callback != null) {
			targets.add(callback);
		}
		for (Channel channel : channels) {
			for (Callback listener : channel.getCallbacks()) {
				// A listener on several channels is called once; late lifecycle listeners are
				// gathered apart and go last.
				if (callbackClass.isInstance(listener) && !targets.contains(listener) && !late.contains(listener)) {
					(listener instanceof LateActivityLifecycleCallback ? late : targets).add(listener);
				}
			}
		}
		targets.addAll(late);
		return targets;
	}

	private Object dispatch(Class<?> callbackClass, List<Object> targets, Method method, Object[] args) {
		Class<?> returnType = method.getReturnType();
		Object result = null;
		// Only a call that reached no one is kept, and only by handlers of exactly this interface;
		// a subinterface's handler does not match.
		if (targets.isEmpty()) {
			for (InMemoryCallbackBufferHandler handler : bufferHandlers) {
				if (handler.getCallbackClass() == callbackClass) {
					handler.buffer(method, args);
				}
			}
		}
		for (Object target : targets) {
			try {
				Object value = method.invoke(target, args);
				// Boolean calls answer true if any listener did; for other types the last non-null
				// value wins.
				if (returnType == boolean.class) {
					result = Boolean.TRUE.equals(result) || Boolean.TRUE.equals(value);
				} else if (value != null) {
					result = value;
				}
			} catch (InvocationTargetException e) {
				// A failing listener is logged and the rest are still called.
				LOGGER.e("Callback " + method.getName() + " failed", e.getCause());
			} catch (IllegalAccessException e) {
				LOGGER.e("Callback " + method.getName() + " not accessible", e);
			}
		}
		// A proxy returning null for a primitive would throw, so e.g. an int method with no
		// listener returns 0.
		if (result == null && returnType.isPrimitive() && returnType != void.class) {
			// the primitive's default value, e.g. false
			result = Array.get(Array.newInstance(returnType, 1), 0);
		}
		return result;
	}
}
