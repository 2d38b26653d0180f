package galnofen.android.impl.services;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The SDK's persistent key/values, in the app's SQLite database "galnofen_store.db". Each owner
 * has its own namespace: the name of its class.
 */
public class Store {
	private static final String DATABASE = "galnofen_store.db";

	private final SQLiteDatabase database;

	public Store(Context context) {
		database = context.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
		// The (namespace, key) primary key makes each save replace any earlier value under the
		// same key.
		database.execSQL("CREATE TABLE IF NOT EXISTS KeyValues (namespace TEXT NOT NULL, key TEXT NOT NULL, "
				+ "value TEXT, PRIMARY KEY (namespace, key))");
	}

	private static String namespace(Object owner) {
		// The namespace is the runtime class name, so moving or renaming an owner class leaves its
		// values under the old name. migrateAndGet moves them.
		return owner.getClass().getName();
	}

	/** The value, or null when none is kept. */
	public String get(String key, Object owner) {
		return get(key, namespace(owner));
	}

	public void save(String key, String value, Object owner) {
		save(key, value, namespace(owner));
	}

	public void delete(String key, Object owner) {
		delete(key, namespace(owner));
	}

	/**
	 * The value kept under an older namespace, moved to the owner's namespace; null when there is
	 * none.
	 */
	public synchronized String migrateAndGet(String key, String oldNamespace, Object owner) {
		// The whole method is synchronized, so no other store call comes between the read, the
		// copy and the delete.
		String value = get(key, oldNamespace);
		if (value != null) {
			save(key, value, namespace(owner));
			delete(key, oldNamespace);
		}
		return value;
	}

	/** Runs the given SQL statement on the store's database. */
	public synchronized void sql(String sql) {
		database.execSQL(sql);
	}

	public synchronized void close() {
		database.close();
	}

	private synchronized String get(String key, String namespace) {
		Cursor cursor = database.rawQuery("SELECT value FROM KeyValues WHERE namespace = ? AND key = ?",
				new String[] { namespace, key });
		try {
			// A stored null value reads the same as no value.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	private synchronized void save(String key, String value, String namespace) {
		// Namespace, key and value are bound as parameters, never pasted into the SQL.
		database.execSQL("INSERT OR REPLACE INTO KeyValues (namespace, key, value) VALUES (?, ?, ?)",
				new Object[] { namespace, key, value });
	}

	private synchronized void delete(String key, String namespace) {
		database.execSQL("DELETE FROM KeyValues WHERE namespace = ? AND key = ?", new Object[] { namespace, key });
	}
}
