package galnofen.android.messaging.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import galnofen.android.impl.util.Logger;

import org.json.JSONObject;

/**
 * The messages and acknowledgments kept on the device (SQLite "galnofen_messaging.db"), each under its owner: the
 * address whose messages they are (the installation, or the current member), so owners never see each other's.
 * Also keeps each owner's sync position on the backend.
 */
public class MessagingStore {
    private static final Logger LOGGER = new Logger(MessagingStore.class);
    private static final String DATABASE = "galnofen_messaging.db";

    private final SQLiteDatabase database;
    private MessagingContext messagingContext;

    public MessagingStore(Context context) {
        // MODE_PRIVATE keeps the database file to this app.
        database = context.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);
        // The key is (owner, id): the same id can be kept under several owners, and INSERT OR
        // REPLACE in put replaces only within one owner.
        database.execSQL("CREATE TABLE IF NOT EXISTS Messages (owner TEXT NOT NULL, id TEXT NOT NULL, ty TEXT NOT NULL, "
                + "relId TEXT, json TEXT NOT NULL, PRIMARY KEY (owner, id))");
        // One sync position per owner, so each address resumes from its own position.
        database.execSQL("CREATE TABLE IF NOT EXISTS SyncPositions (owner TEXT PRIMARY KEY, position TEXT)");
    }

    /** Whose messages the store serves: the owner of the context's source address. */
    void setMessagingContext(MessagingContext messagingContext) {
        this.messagingContext = messagingContext;
    }

    private String owner() {
        try {
            // Any failure, including a context never set or a JSON error, becomes unchecked, so
            // every store call can throw IllegalStateException.
            return messagingContext.getOwner();
        } catch (Exception e) {
            throw new IllegalStateException("No owner for the messaging store", e);
        }
    }

    /** Keeps a message or acknowledgment, replacing the one of the same id. */
    public synchronized void put(MessagingData data) {
        database.execSQL("INSERT OR REPLACE INTO Messages (owner, id, ty, relId, json) VALUES (?, ?, ?, ?, ?)",
                new Object[] { owner(), data.getMessageId(), data.getType(), data.getReferencedMessageId(), data.toJson().toString() });
    }

    public synchronized boolean contains(String id) {
        return !select("id = ?", id).isEmpty();
    }

    /** The message or acknowledgment of that id, or null. */
    public synchronized MessagingData get(String id) {
        List<MessagingData> found = select("id = ?", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every kept message (no acknowledgments), oldest first. */
    public synchronized List<MessagingData> getMessages() {
        // Acknowledgment types start with "a:", so a message type must never start with it, or its
        // messages would vanish from this list.
        return select("ty NOT LIKE 'a:%'");
    }

    /** The latest kept acknowledgment of that type for the message, or null. */
    public synchronized MessagingData getAcknowledgment(String messageId, String type) {
        List<MessagingData> found = select("relId = ? AND ty = ?", messageId, type);
        // Rows come in rowid order, so the last one is the most recently inserted.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    public synchronized String getSyncPosition() {
        Cursor cursor = database.rawQuery("SELECT position FROM SyncPositions WHERE owner = ?", new String[] { owner() });
        try {
            // Null when this owner has no position yet.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void setSyncPosition(String position) {
        database.execSQL("INSERT OR REPLACE INTO SyncPositions (owner, position) VALUES (?, ?)", new Object[] { owner(), position });
    }

    private List<MessagingData> select(String where, String... args) {
        String[] all = new String[args.length + 1];
        // The owner fills the first "?" of the query; a caller's where clause binds its own
        // arguments after it, in order.
        all[0] = owner();
        System.arraycopy(args, 0, all, 1, args.length);
        List<MessagingData> found = new ArrayList<MessagingData>();
        // The where text is spliced into the SQL, so only fixed clauses from this class go there,
        // and values always go through "?".
        Cursor cursor = database.rawQuery("SELECT json FROM Messages WHERE owner = ? AND " + where + " ORDER BY rowid", all);
        try {
            while (cursor.moveToNext()) {
                try {
                    found.add(new MessagingData(new JSONObject(cursor.getString(0))));
                } catch (Exception e) {
                    // An unreadable row is skipped so it cannot hide the others; get and contains
                    // then treat it as absent.
                    LOGGER.w("Skipping a kept message that cannot be read", e);
                }
            }
        } finally {
            cursor.close();
        }
        return found;
    }
}
