/*
 * Builds a TransactionTracker for the current Transaction, attaching the TrackIapCallback from the
 * callback center, and tracks the transaction at once if it is still OPEN. A failure, whether
 * caught in run or passed to handleException, is logged and yields a tracker built with null.
 * Later steps such as CloseTransactionExecutable therefore still find a TransactionTracker result.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.GalnofenException;
import galnofen.android.appevent.impl.TrackIapCallback;
import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.GeneralExecutable;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.util.Logger;
import galnofen.android.virtualgood.impl.data.Transaction;
import galnofen.android.virtualgood.impl.data.TransactionState;

public class CreateTransactionTrackerExecutable extends GeneralExecutable<TransactionTracker, GalnofenExecutorContext>{
	private static final Logger LOGGER = new Logger(CreateTransactionTrackerExecutable.class);

	public CreateTransactionTrackerExecutable() {
		super(TransactionTracker.class);
	}


	@Override
	public void handleException(GalnofenException e) {
		LOGGER.i("Cannot create IapTracker.", e);
		setResult(new TransactionTracker(null));
	}

	@Override
	public void run(GalnofenExecutorContext executorContext, ResultCollection result) throws Exception {
		try{
			Transaction transaction = result.getResult(Transaction.class);
			TrackIapCallback callback = executorContext.getCallbackCenter().getCallback(TrackIapCallback.class);
			TransactionTracker iapTracker = new TransactionTracker(transaction);
			iapTracker.setTrackIapCallback(callback);
			// Transactions in other states are not tracked here; CloseTransactionExecutable tracks
			// a transaction when it closes it.
			if(transaction.getTransactionState() == TransactionState.OPEN){
				iapTracker.trackTransaction(transaction);
			}
				
			setResult(iapTracker);
		}catch(Exception e){
			LOGGER.i("Cannot create IapTracker.", e);
			setResult(new TransactionTracker(null));
		}
	}
}
