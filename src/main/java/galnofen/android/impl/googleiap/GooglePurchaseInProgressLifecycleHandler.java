/*
 * Starts a purchase flow with a result that exposes one process-wide list of in-progress purchase
 * tokens. The begin executable finishes with a fresh InProgressPromoteCodes. Every instance of
 * that class reads and changes the same static list, so tokens added during one flow are visible
 * to all others. Nothing runs at flow end.
 */
package galnofen.android.impl.googleiap;

import java.util.concurrent.CopyOnWriteArrayList;

import galnofen.android.GalnofenException;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.BasicExecutableResult;
import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.meta.FlowLifecycleHandler;
import galnofen.android.impl.executables.meta.LifecycleExecutable;

public class GooglePurchaseInProgressLifecycleHandler extends
		FlowLifecycleHandler<GalnofenExecutorContext> {

	@Override
	public LifecycleExecutable<GalnofenExecutorContext> flowBeginExecutable() {
		return new LifecycleExecutable<GalnofenExecutorContext>() {

			@Override
			public void run(RequestContext requestContext,
					GalnofenExecutorContext executorContext,
					ResultCollection resultCollection) throws Exception {
				finish(new InProgressPromoteCodes());
			}
		};
	}

	@Override
	public LifecycleExecutable<GalnofenExecutorContext> flowEndExecutable() {
		return null;
	}

	public static class InProgressPromoteCodes extends BasicExecutableResult {
		/**
		 * Static, so all instances share it; being copy-on-write, readers can iterate while other
		 * threads add or remove tokens.
		 */
		private final static CopyOnWriteArrayList<String> inProgressPurchaseTokens = 
				new CopyOnWriteArrayList<String>();

		public InProgressPromoteCodes(GalnofenException exception) {
			super(exception);
		}

		public InProgressPromoteCodes() {
			super();
		}

		public CopyOnWriteArrayList<String> getInProgressPromoteCodes() {
			return inProgressPurchaseTokens;
		}

		public boolean addIfAbsent(Purchase p) {
			return addIfAbsent(p.getToken());
		}

		/**
		 * Returns false for a token already listed, so a caller can tell whether it was the one
		 * that marked the token in progress.
		 */
		public boolean addIfAbsent(String purchaseToken) {
			return inProgressPurchaseTokens.addIfAbsent(purchaseToken);
		}

		public boolean remove(Purchase p) {
			return remove(p.getToken());
		}

		public boolean remove(String purchaseToken) {
			return inProgressPurchaseTokens.remove(purchaseToken);
		}
	}
}
