package galnofen.android.virtualgood.impl.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Database on an SQLite file, opened (and made) at construction.
 */
public class SQliteDatabase implements Database {
	private final SQLiteDatabase database;

	public SQliteDatabase(File path) {
		// Creates the file when missing; a file that cannot be opened throws SQLiteException here.
		database = SQLiteDatabase.openOrCreateDatabase(path, null);
	}

	@Override
	public boolean isReady() {
		// False after close().
		return database.isOpen();
	}

	@Override
	public void execSQL(String sql) throws Exception {
		database.execSQL(sql);
	}

	/** Values other than numbers, text and bytes are bound as their text, e.g. JSONObject.toString(). */
	@Override
	public void execSQL(String sql, Object[] bindArgs) throws Exception {
		database.execSQL(sql, bindArgs);
	}

	@Override
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		// The caller owns the returned Cursor and must close it.
		return database.rawQuery(sql, selectionArgs);
	}

	@Override
	public void close() {
		database.close();
	}
}
