/*
 * Carries either a database or an error as an executable result, and hands out the database only
 * when it reports ready.
 */
package galnofen.android.virtualgood.impl.store;

import galnofen.android.GalnofenException;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.executables.BasicExecutableResult;

public class DatabaseWrapper extends BasicExecutableResult {

	private final Database database;
	
	public DatabaseWrapper(Database database) {
		this.database = database;
	}
	
	/**
	 * Error form: the result holds the exception and no database.
	 */
	public DatabaseWrapper(GalnofenException muerror) {
		super(muerror);
		this.database = null;
	}
	
	/**
	 * Throws GalnofenException rather than handing out a database that is not ready.
	 */
	public Database getDatabase() throws GalnofenException {
		// Readiness is checked on every call rather than at construction, so a wrapper made early
		// still refuses access until the store is ready.
		if (!database.isReady()) {
			throw ExceptionManager.newException(GalnofenException.class, "Database is not ready");
		}
		return database;
	}
}
