/*
 * A thread-safe, duplicate-free list of listeners behind a channel id; only the callback package
 * can add, remove or read it.
 */
package galnofen.android.impl.callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import galnofen.android.Callback;

/**
 * A named group of listeners. Adding a listener twice keeps one entry.
 */
public class Channel {
	private final String id;
	private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<Callback>();

	Channel(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * False for null or an existing entry, which CallbackCenter uses to skip replaying buffered
	 * calls.
	 */
	boolean add(Callback callback) {
		return callback != null && callbacks.addIfAbsent(callback);
	}

	void remove(Callback callback) {
		callbacks.remove(callback);
	}

	List<Callback> getCallbacks() {
		return callbacks;
	}
}
