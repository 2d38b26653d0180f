/*
 * Shared base for the IAP API handlers: it hands VirtualGoodsException.class to
 * SubscribableApiHandler and looks up the IapApiCallback that subclasses use to report results.
 */
package galnofen.android.virtualgood.impl.api;

import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.api.ApiHandler;
import galnofen.android.impl.api.handlers.SubscribableApiHandler;
import galnofen.android.virtualgood.VirtualGoodsException;
import galnofen.android.virtualgood.impl.callback.IapApiCallback;

public abstract class BaseIapApiHandler extends SubscribableApiHandler implements ApiHandler {

	protected GalnofenServices galnofenServices;

	protected BaseIapApiHandler (GalnofenServices galnofenServices) {
		super(VirtualGoodsException.class);
		this.galnofenServices = galnofenServices;
	}

	/**
	 * Resolves the callback again on every call from the callback center, passing both the system
	 * channel and the default channel.
	 */
	protected IapApiCallback getIapApiCallback () {
		return this.galnofenServices.getCallbackCenter()
				.getCallback(IapApiCallback.class, this.galnofenServices.getCallbackCenter().getChannelManager().getSystemChannel(),
						this.galnofenServices.getCallbackCenter().getChannelManager().getDefaultChannel());
	}
}
