package galnofen.android.virtualgood.impl.store;

import android.content.Context;

import java.io.File;

import galnofen.android.impl.util.Logger;

public class DatabaseFactory {
	private static final Logger LOGGER = new Logger(DatabaseFactory.class, "STORE");

	private Context context;
	final private File path;

	/**
	 * Creates the ".galnofen" folder under the app's files dir if needed; the database file itself
	 * is only opened by getDatabase.
	 */
	public DatabaseFactory(Context context) {
		this.context = context;
		// The package name goes into the file name, so each app gets its own database file.
		String dbName = String.format("Galnofen-%s.db", this.context.getPackageName());
		File filesDir = this.context.getFilesDir();
		File dataDir = new File(filesDir, ".galnofen");
		if (!dataDir.exists()) {
			// The mkdir result is not checked; if it fails, the problem only shows when the
			// database is opened.
			dataDir.mkdir();
		}
		this.path = new File(dataDir, dbName);
	}

	/**
	 * Returns a new SQliteDatabase on every call; callers own each instance and should close it.
	 */
	public Database getDatabase() {
		return new SQliteDatabase(this.path);
	}
}
