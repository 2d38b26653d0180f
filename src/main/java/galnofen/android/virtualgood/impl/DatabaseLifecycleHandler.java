/*
 * Opens a database at the start of a flow and closes it at the end. The begin step wraps the
 * database from the executor context's factory in a DatabaseWrapper and finishes with it, and
 * executables in the flow fetch it with getResult(DatabaseWrapper.class). The end step fetches the
 * same wrapper and closes its database, so nothing in the flow may use it after that step.
 */
package galnofen.android.virtualgood.impl;

import galnofen.android.impl.GalnofenExecutorContext;
import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ResultCollection;
import galnofen.android.impl.executables.meta.FlowLifecycleHandler;
import galnofen.android.impl.executables.meta.LifecycleExecutable;
import galnofen.android.virtualgood.impl.store.DatabaseWrapper;

public class DatabaseLifecycleHandler extends FlowLifecycleHandler<GalnofenExecutorContext>{

	@Override
	public LifecycleExecutable<GalnofenExecutorContext> flowBeginExecutable() {
		return new LifecycleExecutable<GalnofenExecutorContext>(){
			@Override
			public void run(RequestContext requestContext,
					GalnofenExecutorContext executorContext,
					ResultCollection resultCollection) {
				finish(new DatabaseWrapper(executorContext.getDatabaseFactory().getDatabase()));
			}
		};
	}

	@Override
	public LifecycleExecutable<GalnofenExecutorContext> flowEndExecutable() {
		return new LifecycleExecutable<GalnofenExecutorContext>(){
			@Override
			public void run(RequestContext requestContext,
					GalnofenExecutorContext executorContext,
					ResultCollection resultCollection) throws Exception {
				
				// Closing happens before finish, so the end step reports completion only after the
				// database is closed.
				resultCollection.getResult(DatabaseWrapper.class).getDatabase().close();
				finish();			
			}
		};
	}

}
