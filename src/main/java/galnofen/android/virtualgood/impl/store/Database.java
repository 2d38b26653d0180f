/*
 * Abstracts the SQL store: callers check isReady, run statements that may throw, and read results
 * through Android cursors.
 */
package galnofen.android.virtualgood.impl.store;

import android.database.Cursor;

public interface Database {
	
	boolean isReady();

	void execSQL(String sql) throws Exception;
	
	void execSQL(String sql, Object[] bindArgs) throws Exception;
	
	Cursor rawQuery(String sql, String[] selectionArgs);

	void close();
}
