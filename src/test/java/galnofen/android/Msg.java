package galnofen.android;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import galnofen.android.impl.Command;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.services.Store;
import galnofen.bridgehelper.ObjectManager;

import org.json.JSONArray;
import org.json.JSONObject;

/** Test support for messaging: installations on one device, recorded callbacks, bridge results. */
public class Msg {

	/** The calls the listeners of listen() received: {method name, args}. */
	public static final List<Object[]> heard = new ArrayList<Object[]>();

	/** Restarts the game as that installation (null: a new one); returns its install id. */
	public static String startAs(String installId) throws Exception {
		Store store = GalnofenInternal.getInstance().getGalnofenServices().getStore();
		// The install id is stored with the device identifiers object as its owner.
		Object owner = GalnofenInternal.getInstance().getGalnofenContext().getDeviceIdentifiers();
		if (installId == null) {
			// With no stored id, the next start creates a new installation.
			store.delete("installId", owner);
		} else {
			store.save("installId", installId, owner);
		}
		Sdk.start();
		// Drops the calls recorded before this start.
		heard.clear();
		// The id is read after the start, so a new installation's id is returned.
		return DeviceIdentifiers.getInstallationId().getId();
	}

	/** Adds a global listener of the callback interfaces that records every call in heard. */
	public static void listen(Class<?>... interfaces) {
		Callbacks.add((Callback) proxy(interfaces, (name, args) -> {
			// Callbacks may arrive off the test thread; heard() locks the same list.
			synchronized (heard) {
				heard.add(new Object[] { name, args });
			}
		}));
	}

	/** The args of the first recorded call of that method (waited for), which is forgotten. */
	public static Object[] heard(final String method) throws Exception {
		// A one-element array is used because the lambda can capture only effectively final
		// locals.
		final Object[][] found = new Object[1][];
		Sdk.await(() -> {
			synchronized (heard) {
				for (Object[] call : heard) {
					if (call[0].equals(method)) {
						// Removing inside the loop avoids a ConcurrentModificationException only
						// because the loop returns at once. The removal lets a second wait for the
						// same method get the next call.
						heard.remove(call);
						found[0] = (Object[]) call[1];
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	/** Runs the command with a callback of that interface and returns the args of its call (waited for). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <C extends Callback> Object[] run(Class<C> callbackClass, Command command) throws Exception {
		final Object[][] args = new Object[1][];
		command.setCallback((Callback) proxy(new Class<?>[] { callbackClass }, (name, a) -> args[0] = a));
		command.execute();
		Sdk.await(() -> args[0] != null);
		return args[0];
	}

	/** The SDK objects of a bridge result: {"value0":{"id":N}} or {"value0":[{"id":N},...]}. */
	public static <T> List<T> objects(String bridgeResult) throws Exception {
		Object value = new JSONObject(bridgeResult).get("value0");
		// A single object is wrapped so that both result forms share one loop.
		JSONArray list = value instanceof JSONArray ? (JSONArray) value : new JSONArray().put(value);
		List<T> objects = new ArrayList<T>();
		for (int i = 0; i < list.length(); i++) {
			objects.add(ObjectManager.<T>getObject(list.getJSONObject(i).getLong("id")));
		}
		return objects;
	}

	/** The id of a bridge result's object (the first one of a list). */
	public static long id(String bridgeResult) throws Exception {
		Object value = new JSONObject(bridgeResult).get("value0");
		return (value instanceof JSONArray ? ((JSONArray) value).getJSONObject(0) : (JSONObject) value).getLong("id");
	}

	interface Call {
		void on(String method, Object[] args);
	}

	private static Object proxy(Class<?>[] interfaces, final Call call) {
		return Proxy.newProxyInstance(Msg.class.getClassLoader(), interfaces, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				// Object's methods are answered here so listeners can sit in collections and
				// compare by identity; returning null for hashCode would throw on unboxing.
				if (method.getDeclaringClass() == Object.class) {
					return method.getName().equals("equals") ? proxy == args[0]
							: method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "listener";
				}
				call.on(method.getName(), args);
				return null;
			}
		});
	}
}
