package galnofen.android.impl.callback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The callback center's channels: the system channel (the SDK's own listeners), the default
 * channel (the app's global listeners) and one channel per id, made on first use.
 */
public class ChannelManager {
	private static final String SYSTEM = "galnofen:system";
	private static final String DEFAULT = "galnofen:default";

	private final ConcurrentHashMap<String, Channel> channels = new ConcurrentHashMap<String, Channel>();

	public Channel getSystemChannel() {
		return getChannel(SYSTEM);
	}

	public Channel getDefaultChannel() {
		return getChannel(DEFAULT);
	}

	public Channel getChannel(String id) {
		Channel channel = channels.get(id);
		if (channel == null) {
			// putIfAbsent then get, so threads racing on a new id all get the same Channel; a
			// losing thread's instance is dropped.
			channels.putIfAbsent(id, new Channel(id));
			channel = channels.get(id);
		}
		return channel;
	}
}
