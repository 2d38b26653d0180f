package galnofen.android.impl;

import android.content.Intent;

import java.net.URISyntaxException;

import galnofen.android.impl.services.Store;
import galnofen.android.impl.util.Logger;

/**
 * Keeps one intent per action in the store (as its intent: URI, extras included).
 */
public class IntentStore {
	private static final Logger LOGGER = new Logger(IntentStore.class);

	private final Store store;

	public IntentStore(Store store) {
		this.store = store;
	}

	public void saveIntent(Intent intent) {
		store.save(intent.getAction(), intent.toUri(Intent.URI_INTENT_SCHEME), this);
	}

	/** The intent kept for that action, or null. */
	public Intent getIntent(String action) {
		String uri = store.get(action, this);
		if (uri == null) {
			return null;
		}
		try {
			return Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
		} catch (URISyntaxException e) {
			LOGGER.w(e);
			return null;
		}
	}

	public void deleteIntent(String action) {
		store.delete(action, this);
	}
}
