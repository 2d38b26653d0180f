/*
 * Joins the virtual goods read from envars with localized app store data. Both maps come from
 * earlier results in the collection; each good whose SKU appears in the localized map gets that
 * entry attached, and the same map, now enriched, becomes this step's result. Goods with no SKU or
 * no match stay unchanged.
 */
package galnofen.android.virtualgood.impl;

import java.util.Iterator;
import java.util.Map;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutable;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.AppStoreLocalizedData;
import galnofen.android.virtualgood.VirtualGood;

public class GetVirtualGoodsExecutable extends BasicExecutable<GetVirtualGoodsExecutable.Result, GalnofenExecutorContext> {

	private static final Logger LOGGER = new Logger(GetVirtualGoodsExecutable.class);

	public GetVirtualGoodsExecutable() {
		super(Result.class);
	}

	@Override
	public void run(GalnofenExecutorContext executorContext, ResultCollection results) throws Exception {

		final Map<String, VirtualGood> virtualGoodMap = results.getResult(GetVirtualGoodsFromEnvarsExecutable.Result.class).getVirtualGoodMap();
		final Map<String, AppStoreLocalizedData> appStoreLocalizeDataMap =
				results.getResult(GetAppStoreLocalizeDataExecutable.Result.class).getAppStoreLocalizedDataMap();

		// The goods are changed in place, so the map held by GetVirtualGoodsFromEnvarsExecutable's
		// result sees the attached data as well.
		final Iterator<Map.Entry<String, VirtualGood>> vgEntries = virtualGoodMap.entrySet().iterator();
		while (vgEntries.hasNext()) {
			final Map.Entry<String, VirtualGood> vgEntry = vgEntries.next();
			// A failure for one good is logged with its id and the loop goes on, so a single bad
			// entry does not stop the others.
			try {
				final String appStoreSku = vgEntry.getValue().getSku();
				if (appStoreSku != null && appStoreLocalizeDataMap.containsKey(appStoreSku)) {
					vgEntry.getValue().setAppStoreLocalizedData(appStoreLocalizeDataMap.get(appStoreSku));
				}
			} catch (final Exception e) {
				LOGGER.w("Error while organizing AppStore Information for " + vgEntry.getKey(), e);
			}
		}
		setResult(new Result(virtualGoodMap));
	}

	@Override
	public void handleException(GalnofenException e) {
		setResult(new Result(e));
	}

	/**
	 * Holds the map or an exception; getVirtualGoodIdsVirtualGoodMap returns null in the exception
	 * form.
	 */
	public class Result extends BasicExecutableResult {
		private final Map<String, VirtualGood> virtualGoodIdMap;

		public Result(final GalnofenException e) {
			super(e);
			this.virtualGoodIdMap = null;
		}

		public Result(final Map<String, VirtualGood> virtualGoodMap) {
			this.virtualGoodIdMap = virtualGoodMap;
		}

		public Map<String, VirtualGood> getVirtualGoodIdsVirtualGoodMap() {
			return this.virtualGoodIdMap;
		}
	}
}
