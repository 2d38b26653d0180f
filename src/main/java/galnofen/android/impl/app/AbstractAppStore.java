package galnofen.android.impl.app;

/**
 * The app store the app was installed from, and the IAP plugin that sells through it.
 */
public abstract class AbstractAppStore {

	public abstract String getAppStoreId();

	public abstract String getName();

	public abstract String getIapPluginName();
}
