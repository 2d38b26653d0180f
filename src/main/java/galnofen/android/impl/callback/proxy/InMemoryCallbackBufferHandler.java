package galnofen.android.impl.callback.proxy;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import galnofen.android.Callback;

/**
 * Keeps, in memory, the calls of one callback interface that found no listener, and replays them
 * to the first listener of that interface that comes later.
 */
public class InMemoryCallbackBufferHandler {
	private final Class<? extends Callback> callbackClass;
	private final List<Object[]> calls = new ArrayList<Object[]>();

	public InMemoryCallbackBufferHandler(Class<? extends Callback> callbackClass) {
		this.callbackClass = callbackClass;
	}

	public Class<? extends Callback> getCallbackClass() {
		return callbackClass;
	}

	/** Keeps a call that no listener received. */
	public synchronized void buffer(Method method, Object[] args) {
		// Kept in arrival order, method and arguments together.
		calls.add(new Object[] { method, args });
	}

	/** Hands every kept call to the listener, oldest first, and forgets them. */
	public void replay(Callback listener) throws Exception {
		List<Object[]> pending;
		synchronized (this) {
			// A listener of another interface leaves the kept calls untouched.
			if (!callbackClass.isInstance(listener) || calls.isEmpty()) {
				return;
			}
			// Copied and cleared under the lock, then invoked outside it, so calls buffered
			// meanwhile wait for the next listener.
			pending = new ArrayList<Object[]>(calls);
			calls.clear();
		}
		for (Object[] call : pending) {
			((Method) call[0]).invoke(listener, (Object[]) call[1]);
		}
	}
}
