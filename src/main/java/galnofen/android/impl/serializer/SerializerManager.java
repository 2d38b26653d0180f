package galnofen.android.impl.serializer;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The serializers that modules register for their objects, by serializer class.
 */
public class SerializerManager {
	private final ConcurrentHashMap<Class<?>, Object> serializers = new ConcurrentHashMap<Class<?>, Object>();

	public void register(Object serializer) {
		// Keyed by exact runtime class: registering another instance of the same class replaces
		// the first.
		serializers.put(serializer.getClass(), serializer);
	}

	/** The registered serializer of that class, or null. */
	@SuppressWarnings("unchecked")
	public <T> T getSerializer(Class<T> serializerClass) {
		// Lookup by a superclass or interface gives null.
		return (T) serializers.get(serializerClass);
	}
}
