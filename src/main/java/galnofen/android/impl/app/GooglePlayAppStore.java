package galnofen.android.impl.app;

/**
 * Google Play, the app store of this build: its purchases go through the "googleiap" plugin.
 */
public class GooglePlayAppStore extends AbstractAppStore {

	@Override
	public String getAppStoreId() {
		return "googleplay";
	}

	@Override
	public String getName() {
		return "GooglePlay";
	}

	@Override
	public String getIapPluginName() {
		return "googleiap";
	}
}
