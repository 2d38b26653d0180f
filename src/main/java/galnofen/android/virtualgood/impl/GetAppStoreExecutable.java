/*
 * Publishes the context's app store as a Result, so later steps such as the restore executable can
 * read its name from the ResultCollection.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.app.AbstractAppStore;
import galnofen.android.impl.executables.BasicExecutable;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.ResultCollection;

public class GetAppStoreExecutable extends
		BasicExecutable<GetAppStoreExecutable.Result, GalnofenExecutorContext> {

	public GetAppStoreExecutable() {
		super(Result.class);
	}

	@Override
	public void handleException(GalnofenException e) {
		setResult(new Result(e));
	}

	@Override
	public void run(
			final GalnofenExecutorContext executionContext,
			final ResultCollection collection)
			throws Exception {
		AbstractAppStore appStore = executionContext.getAppStore();
		// A missing store is reported through handleException and a return instead of a throw, so
		// the stored result is an error Result whose store is null.
		if (appStore == null) {
			handleException(ExceptionManager.newException(GalnofenException.class, "AppStore not found."));
			return;
		}
		setResult(new Result(appStore));
	}

	/**
	 * Holds either an app store or an exception; the exception form leaves appStore null.
	 */
	public class Result extends BasicExecutableResult {
		private final AbstractAppStore appStore;

		public Result(AbstractAppStore appStore) {
			this.appStore = appStore;
		}

		public Result(GalnofenException e) {
			super(e);
			this.appStore = null;
		}

		public AbstractAppStore getAppStore() {
			return this.appStore;
		}
	}

}
