/*
 * Callback for an API outcome; error is null when isOk is true.
 */
package galnofen.android.impl.api.handlers;

import galnofen.android.GalnofenException;
import galnofen.android.impl.api.ApiPayload;

public interface SubscribableApiHandlerListener {
	public void onApiResult(ApiPayload response, boolean isOk, GalnofenException error);
}
