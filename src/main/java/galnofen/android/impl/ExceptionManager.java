package galnofen.android.impl;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

import galnofen.android.GalnofenException;

/**
 * Creates every GalnofenException of the SDK. Exception classes keep their constructors
 * protected, so instances are made reflectively here. Server errors map to classes through
 * "TYPE.SUBTYPE" keys that modules register. Never returns null.
 */
public class ExceptionManager {

	/**
	 * The maps are static and concurrent because modules may register while exceptions are made on
	 * other threads.
	 */
	private static final ConcurrentHashMap<String, Class<? extends GalnofenException>> classes = new ConcurrentHashMap<String, Class<? extends GalnofenException>>();
	private static final ConcurrentHashMap<String, String> keyMessages = new ConcurrentHashMap<String, String>();
	private static final ConcurrentHashMap<Class<?>, String> classMessages = new ConcurrentHashMap<Class<?>, String>();

	/**
	 * Maps a server error key "TYPE.SUBTYPE" to an exception class and its default message. The
	 * first message registered for a class is also its message when none is given.
	 */
	public static void register(String key, String defaultMessage, Class<? extends GalnofenException> exceptionClass) {
		// A later register with the same key replaces both the class and the key's message.
		classes.put(key, exceptionClass);
		keyMessages.put(key, defaultMessage);
		classMessages.putIfAbsent(exceptionClass, defaultMessage);
	}

	public static <T extends GalnofenException> T newException(Class<T> exceptionClass) {
		return create(exceptionClass, null, null);
	}

	public static <T extends GalnofenException> T newException(Class<T> exceptionClass, String message) {
		return create(exceptionClass, message, null);
	}

	/** The cause's message becomes the message. */
	public static <T extends GalnofenException> T newException(Class<T> exceptionClass, Throwable cause) {
		// Without a message the cause's toString is used, e.g. "java.lang.NullPointerException".
		return create(exceptionClass, cause == null ? null : describe(cause), cause);
	}

	public static <T extends GalnofenException> T newException(Class<T> exceptionClass, String message, Throwable cause) {
		return create(exceptionClass, message, cause);
	}

	/**
	 * The exception registered for "TYPE.SUBTYPE" when it is a fallback class, else the fallback
	 * class itself with the key as message.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends GalnofenException> T newException(String type, String subtype, Class<T> fallback) {
		String key = type + "." + subtype;
		Class<? extends GalnofenException> registered = classes.get(key);
		// A registered class outside T's hierarchy is ignored, since the cast to T would fail at
		// the caller.
		if (registered != null && fallback.isAssignableFrom(registered)) {
			// The message is the key's own, not the class's first registered one.
			return (T) create(registered, keyMessages.get(key), null);
		}
		// For an unknown key the message is the key itself: type "net" and subtype "timeout" give
		// "net.timeout", and a null subtype gives "net.null".
		return create(fallback, key, null);
	}

	/** The throwable itself when it already is of that class, else a new one caused by it. */
	@SuppressWarnings("unchecked")
	public static <T extends GalnofenException> T wrapException(Class<T> exceptionClass, Throwable cause) {
		// An instance of the class passes through unchanged, keeping its message and stack. A null
		// cause gives a new exception with the class's registered message.
		if (exceptionClass.isInstance(cause)) {
			return (T) cause;
		}
		return newException(exceptionClass, cause);
	}

	@SuppressWarnings("unchecked")
	public static <T extends GalnofenException> T wrapException(Class<T> exceptionClass, String message, Throwable cause) {
		if (exceptionClass.isInstance(cause)) {
			return (T) cause;
		}
		return create(exceptionClass, message, cause);
	}

	private static String describe(Throwable cause) {
		return cause.getMessage() != null ? cause.getMessage() : cause.toString();
	}

	private static <T extends GalnofenException> T create(Class<T> exceptionClass, String message, Throwable cause) {
		// A null message falls back to the class's registered message, which may itself be null.
		if (message == null) {
			message = classMessages.get(exceptionClass);
		}
		try {
			T exception;
			// The (String, Throwable) constructor is preferred. Classes with only (String) get the
			// cause through initCause.
			try {
				Constructor<T> constructor = exceptionClass.getDeclaredConstructor(String.class, Throwable.class);
				// This is what allows the protected constructors to be called from here.
				constructor.setAccessible(true);
				exception = constructor.newInstance(message, cause);
			} catch (NoSuchMethodException e) {
				Constructor<T> constructor = exceptionClass.getDeclaredConstructor(String.class);
				constructor.setAccessible(true);
				exception = constructor.newInstance(message);
				if (cause != null) {
					exception.initCause(cause);
				}
			}
			return exception;
		} catch (Exception e) {
			// Any reflective failure, including a class with neither constructor, becomes
			// unchecked.
			throw new IllegalArgumentException("Cannot create " + exceptionClass.getName(), e);
		}
	}
}
