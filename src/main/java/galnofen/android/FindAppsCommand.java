package galnofen.android;

import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.modules.AppsModule;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;

/**
 * Finds apps of the backend's catalogue by id, one page per run. Obtain it from
 * {@link Apps#find(String[])}; the callback gets the next page's command.
 */
public class FindAppsCommand extends Command<FindAppsCommand, FindAppsCallback, Void> {
	private static final Logger LOGGER = new Logger(FindAppsCommand.class);

	private final String[] appIds;
	private final int offset;

	/**
	 * Package-private: instances come from Apps.find or nextPage.
	 */
	FindAppsCommand(GalnofenInternal galnofen, String[] appIds, int offset) {
		super(galnofen, FindAppsCallback.class);
		this.appIds = appIds;
		this.offset = offset;
	}

	/** The command for the page that starts at offset, with this one's callback and context. */
	public FindAppsCommand nextPage(int offset) {
		// The callback, invokeAllCallbacks and context are carried over so every page reaches the
		// same receivers. The appIds array is shared, not copied.
		return new FindAppsCommand(galnofen, appIds, offset).setCallback(callback)
				.setInvokeAllCallbacks(invokeAllCallbacks).setCallbackContext(callbackContext);
	}

	public String[] getAppIds() {
		return appIds;
	}

	/** Where this command's page starts among the apps found. */
	public int getOffset() {
		return offset;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		// Later pages keep the same ids, so only the first command can fail this check.
		if (appIds == null || appIds.length == 0) {
			throw ExceptionManager.newException(IllegalCommandStateException.class, "Argument 'appIds' cannot be null or empty");
		}
	}

	@Override
	public Void execute() {
		try {
			validate();
			GalnofenUtil.assertGalnofenReadyAndAuthorized();
			// Reached only when validation and the readiness check have both passed.
			executed();
			AppsModule.getModule().find(this, getInferredCallback());
		} catch (Exception e) {
			LOGGER.w(e);
			// Failures are reported synchronously, on the caller's thread, with no apps and no
			// next page.
			getInferredCallback().onFindApps(null, null, callbackContext, ExceptionManager.wrapException(GalnofenException.class, e));
		}
		return null;
	}
}
