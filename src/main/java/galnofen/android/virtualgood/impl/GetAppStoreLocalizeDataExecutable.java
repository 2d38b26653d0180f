/*
 * Defines the step that fetches localized app store data and its Result, a map keyed by app store
 * SKU, which is how GetVirtualGoodsExecutable looks it up.
 */
package galnofen.android.virtualgood.impl;

import java.util.Map;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.Executable;
import galnofen.android.impl.executables.ExecutorContext;
import galnofen.android.virtualgood.AppStoreLocalizedData;

/**
 * Interface to retrieve localize data from App Store
 */
public interface GetAppStoreLocalizeDataExecutable<C extends ExecutorContext> extends Executable<GetAppStoreLocalizeDataExecutable.Result, C> {

	/**
	 * Holds either the localized data map or an exception; in the exception form the map is null,
	 * so readers must check for the error before using it.
	 */
	class Result extends BasicExecutableResult {
		private final Map<String, AppStoreLocalizedData> appStoreLocalizedDataMap;

		public Result(final GalnofenException e) {
			super(e);
			this.appStoreLocalizedDataMap = null;
		}

		public Result(final Map<String, AppStoreLocalizedData> appStoreLocalizedDataMap) {
			this.appStoreLocalizedDataMap = appStoreLocalizedDataMap;
		}

		public Map<String, AppStoreLocalizedData> getAppStoreLocalizedDataMap() {
			return this.appStoreLocalizedDataMap;
		}
	}
}
