/*
 * Stores counters and a history of their offset changes in the private SQLite file counter.db,
 * using an item table and an entry table whose rows point to items by item id. initialize must run
 * before getInstance returns anything but null, and it builds the schema. Each data method opens
 * the file, does its work and closes it again, so no connection is kept between calls. saveItems
 * inserts new counters or updates known ones and, when a counter's stored offset differs from its
 * new one, also appends an entry with old value, new value and time, which getEntries returns
 * newest first.
 */
package app.counter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

class CounterDatabase {
    private static final String ITEM_TABLE;
    private static final String ITEM_ID_COLUMN;
    private static final String ITEM_TITLE_COLUMN;
    private static final String ITEM_OFFSET_COLUMN;
    private static final String ITEM_STEP_COLUMN;
    private static final String ITEM_COLOR_COLUMN;
    private static final String[] ITEM_COLUMNS;
    private static final String ENTRY_TABLE;
    private static final String ENTRY_ID_COLUMN;
    private static final String ENTRY_ITEM_ID_COLUMN;
    private static final String ENTRY_PREVIOUS_VALUE_COLUMN;
    private static final String ENTRY_NEW_VALUE_COLUMN;
    private static final String ENTRY_TIMESTAMP_COLUMN;
    private static final String[] ENTRY_COLUMNS;
    /**
     * Single shared instance; volatile so the double-checked initialize publishes a fully built
     * object to other threads.
     */
    private static volatile CounterDatabase instance;

    static {
        // Table and column names are a fixed prefix plus the hex form of a constant; changing a
        // constant renames that table or column, so rows already in counter.db would no longer be
        // found under the new name.
        ITEM_TABLE = "tb_" + Integer.toHexString(957830652);
        ITEM_ID_COLUMN = "col_" + Integer.toHexString(94650);
        ITEM_TITLE_COLUMN = "col_" + Integer.toHexString(3373707);
        ITEM_OFFSET_COLUMN = "col_" + Integer.toHexString(111972721);
        ITEM_STEP_COLUMN = "col_" + Integer.toHexString(3540684);
        ITEM_COLOR_COLUMN = "col_" + Integer.toHexString(110327241);
        // The projection order does not matter to the readers, which look columns up by name
        // rather than by position.
        ITEM_COLUMNS = new String[]{
                ITEM_ID_COLUMN,
                ITEM_TITLE_COLUMN,
                ITEM_OFFSET_COLUMN,
                ITEM_STEP_COLUMN,
                ITEM_COLOR_COLUMN
        };
        ENTRY_TABLE = "tb_" + Integer.toHexString(-1575017135);
        // Built from the same constant as the item id column, so the key columns of both tables
        // share one name.
        ENTRY_ID_COLUMN = "col_" + Integer.toHexString(94650);
        ENTRY_ITEM_ID_COLUMN = "col_" + Integer.toHexString(1352257591);
        ENTRY_PREVIOUS_VALUE_COLUMN = "col_" + Integer.toHexString(189903754);
        ENTRY_NEW_VALUE_COLUMN = "col_" + Integer.toHexString(1368456113);
        ENTRY_TIMESTAMP_COLUMN = "col_" + Integer.toHexString(3560141);
        ENTRY_COLUMNS = new String[]{
                ENTRY_ID_COLUMN,
                ENTRY_ITEM_ID_COLUMN,
                ENTRY_PREVIOUS_VALUE_COLUMN,
                ENTRY_NEW_VALUE_COLUMN,
                ENTRY_TIMESTAMP_COLUMN
        };
    }

    /**
     * Private, so only initialize creates the instance, and creating it builds the schema at once.
     */
    private CounterDatabase(Context context) {
        createTables(context);
    }

    private synchronized void createTables(Context context) {
        // Opens counter.db in app-private storage, creating it if absent; every statement uses IF
        // NOT EXISTS, so repeat runs keep existing data, and a column added here would not reach a
        // table that already exists on a device.
        SQLiteDatabase db = context.openOrCreateDatabase("counter.db",
                Context.MODE_PRIVATE,
                null);

        // Item ids use AUTOINCREMENT, so an id is never handed out twice; offset defaults to 0,
        // step to 1 and color to 0 for rows inserted without them.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                           ITEM_TABLE +
                           " (" +
                           ITEM_ID_COLUMN +
                           " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                           ITEM_TITLE_COLUMN +
                           " TEXT, " +
                           ITEM_OFFSET_COLUMN +
                           " INTEGER DEFAULT 0, " +
                           ITEM_STEP_COLUMN +
                           " INTEGER DEFAULT 1, " +
                           ITEM_COLOR_COLUMN +
                           " INTEGER DEFAULT 0" +
                           ");");

        // An entry names its item and records the previous and new offset with a timestamp; all
        // four are NOT NULL, so an insert lacking one of them fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                           ENTRY_TABLE +
                           " (" +
                           ENTRY_ID_COLUMN +
                           " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                           ENTRY_ITEM_ID_COLUMN +
                           " INTEGER NOT NULL, " +
                           ENTRY_PREVIOUS_VALUE_COLUMN +
                           " INTEGER NOT NULL, " +
                           ENTRY_NEW_VALUE_COLUMN +
                           " INTEGER NOT NULL, " +
                           ENTRY_TIMESTAMP_COLUMN +
                           " INTEGER NOT NULL, " +
                           "FOREIGN KEY (" +
                           ENTRY_ITEM_ID_COLUMN +
                           ") REFERENCES " +
                           ITEM_TABLE +
                           "(" +
                           ITEM_ID_COLUMN +
                           ")" +
                           ");");
        // Index on the entry's item id column, the column that getEntries and deleteEntries filter
        // on.
        db.execSQL("CREATE INDEX IF NOT EXISTS " +
                           ENTRY_TABLE +
                           "_" +
                           ENTRY_ITEM_ID_COLUMN +
                           "_idx ON " +
                           ENTRY_TABLE +
                           " (" +
                           ENTRY_ITEM_ID_COLUMN +
                           ");");

        // Closed right away; later operations reopen the file through openDatabase.
        db.close();
    }

    /**
     * Returns a new handle to the same file each time; the caller must close it when finished.
     */
    private synchronized SQLiteDatabase openDatabase(Context context) {
        return context.openOrCreateDatabase("counter.db",
                Context.MODE_PRIVATE,
                null);
    }

    /**
     * Returns null until initialize has run.
     */
    static CounterDatabase getInstance() {
        return instance;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, the inner
     * check stops two racing threads from both building it; only the first call's context is used.
     */
    static void initialize(Context context) {
        if (instance == null)
            synchronized (CounterDatabase.class) {
                if (instance == null)
                    instance = new CounterDatabase(context);
            }
    }

    /**
     * Removes every history entry of one item and returns true only if at least one row was
     * deleted; the item row itself stays, and an item without entries gives false.
     */
    boolean deleteEntries(Context context,
                          long itemId) {
        SQLiteDatabase sqLiteDatabase = openDatabase(context);
        boolean deleted = (sqLiteDatabase.delete(ENTRY_TABLE,
                                           ENTRY_ITEM_ID_COLUMN +
                                           "=?",
                                           new String[]{String.valueOf(itemId)}) > 0);
        sqLiteDatabase.close();
        return deleted;
    }

    /**
     * Loads one item's entries, newest timestamp first, into CounterEntry objects; an id with no
     * entries gives an empty list, not null.
     */
    synchronized List getEntries(Context context,
                                 long itemId) {
        SQLiteDatabase sqLiteDatabase = openDatabase(context);
        Cursor cursor = sqLiteDatabase.query(ENTRY_TABLE,
                                             ENTRY_COLUMNS,
                                             ENTRY_ITEM_ID_COLUMN +
                                             "=?",
                                             new String[]{String.valueOf(itemId)},
                                             null,
                                             null,
                                             ENTRY_TIMESTAMP_COLUMN +
                                             " DESC");
        List<CounterEntry> list = new ArrayList<CounterEntry>();
        // Column indexes are looked up once by name before the loop instead of for every row.
        int columnIndex = cursor.getColumnIndex(ENTRY_ID_COLUMN);
        int columnIndex2 = cursor.getColumnIndex(ENTRY_ITEM_ID_COLUMN);
        int columnIndex3 = cursor.getColumnIndex(ENTRY_PREVIOUS_VALUE_COLUMN);
        int columnIndex4 = cursor.getColumnIndex(ENTRY_NEW_VALUE_COLUMN);
        int columnIndex5 = cursor.getColumnIndex(ENTRY_TIMESTAMP_COLUMN);
        while (cursor.moveToNext()) {
            CounterEntry counterEntry = new CounterEntry();
            counterEntry.id = cursor.getLong(columnIndex);
            counterEntry.itemId = cursor.getLong(columnIndex2);
            counterEntry.previousValue = cursor.getLong(columnIndex3);
            counterEntry.newValue = cursor.getLong(columnIndex4);
            counterEntry.timestamp = cursor.getLong(columnIndex5);
            list.add(counterEntry);
        }
        cursor.close();
        sqLiteDatabase.close();
        return list;
    }

    /**
     * Loads every counter in ascending id order, which with autoincrement ids is insertion order;
     * an empty table gives an empty list.
     */
    synchronized List getItems(Context context) {
        SQLiteDatabase sqLiteDatabase = openDatabase(context);
        Cursor cursor = sqLiteDatabase.query(ITEM_TABLE,
                                             ITEM_COLUMNS,
                                             null,
                                             null,
                                             null,
                                             null,
                                             ITEM_ID_COLUMN +
                                             " ASC");
        List<Counter> list = new ArrayList<Counter>();
        int columnIndex = cursor.getColumnIndex(ITEM_ID_COLUMN);
        int columnIndex2 = cursor.getColumnIndex(ITEM_TITLE_COLUMN);
        int columnIndex3 = cursor.getColumnIndex(ITEM_OFFSET_COLUMN);
        int columnIndex4 = cursor.getColumnIndex(ITEM_STEP_COLUMN);
        int columnIndex5 = cursor.getColumnIndex(ITEM_COLOR_COLUMN);
        while (cursor.moveToNext()) {
            Counter counter = new Counter();
            counter.id = cursor.getLong(columnIndex);
            counter.title = cursor.getString(columnIndex2);
            counter.offset = cursor.getLong(columnIndex3);
            // A stored step below 1 is read as 1, so step 0 or -3 comes back as 1 and step 4 stays
            // 4.
            counter.step = ((cursor.getLong(columnIndex4) >= 1L) ?
                    cursor.getLong(columnIndex4) :
                    1L);
            counter.color = cursor.getInt(columnIndex5);
            list.add(counter);
        }
        cursor.close();
        sqLiteDatabase.close();
        return list;
    }

    /**
     * Saves one or more counters in a single transaction that commits only if every row write
     * succeeds. For each counter the row is looked up by id: a missing row is inserted and its new
     * id is written back into counter.id, an existing row is updated and, if its stored offset
     * differs, paired with a new entry. Any failure or exception returns false. With zero counters
     * the loop does nothing, the empty transaction commits and the result is true.
     */
    synchronized boolean saveItems(Context context,
                                   Counter... counters) {
        SQLiteDatabase sqLiteDatabase = openDatabase(context);
        // Every write below belongs to this transaction; endTransaction in finally commits it only
        // if setTransactionSuccessful was reached, otherwise all of it is rolled back.
        sqLiteDatabase.beginTransaction();
        Cursor query = null;
        boolean saved = false;
        try {
            ContentValues entryValues;
            ContentValues itemValues;
            Counter counter;
            // A counter that was never saved has id 0, which no autoincrement id matches, so it
            // takes the insert path; any other id missing from the table also leads to an insert
            // that assigns a fresh id.
            final String WHERE_ID = (ITEM_ID_COLUMN + "=?");
            // Both branches do the same per-counter work; the single-counter branch uses its one
            // result directly instead of combining results.
            if (counters.length == 1) {
                counter = counters[0];

                itemValues = new ContentValues();
                itemValues.put(ITEM_TITLE_COLUMN,
                               counter.title);
                itemValues.put(ITEM_OFFSET_COLUMN,
                               counter.offset);
                // Step is raised to at least 1 before storage, matching the clamp applied when
                // reading.
                itemValues.put(ITEM_STEP_COLUMN,
                               (counter.step >= 1L) ?
                                       counter.step :
                                       1L);
                itemValues.put(ITEM_COLOR_COLUMN,
                               counter.color);

                // Reads at most one row, the last argument being the LIMIT, to learn whether the
                // counter exists and which offset it holds now.
                query = sqLiteDatabase.query(ITEM_TABLE,
                                             ITEM_COLUMNS,
                                             WHERE_ID,
                                             new String[]{String.valueOf(counter.id)},
                                             null,
                                             null,
                                             null,
                                             "1");

                if (query.moveToFirst() &&
                    query.getCount() > 0) {
                    long currentOffset = query.getLong(query.getColumnIndex(ITEM_OFFSET_COLUMN));
                    // Same offset, for example stored 5 and new 5: only title, step or color can
                    // differ, so a plain update is done and no entry is written.
                    if (currentOffset == counter.offset) {
                        saved = (sqLiteDatabase.update(ITEM_TABLE,
                                                               itemValues,
                                                               WHERE_ID,
                                                               new String[]{String.valueOf(counter.id)}) > 0);
                    } else {
                        // The offset changed, so the change is also recorded as an entry
                        entryValues = new ContentValues();
                        entryValues.put(ENTRY_ITEM_ID_COLUMN,
                                         counter.id);
                        entryValues.put(ENTRY_PREVIOUS_VALUE_COLUMN,
                                         currentOffset);
                        entryValues.put(ENTRY_NEW_VALUE_COLUMN,
                                         counter.offset);
                        entryValues.put(ENTRY_TIMESTAMP_COLUMN,
                                         System.currentTimeMillis());

                        // Example: stored offset 5 and counter.offset 8 give an entry with
                        // previous 5 and new 8, stamped with the current millisecond time. The &&
                        // skips the insert if the update changed no row, and insert returns -1 on
                        // failure, which the > 0L test rejects.
                        saved = ((sqLiteDatabase.update(ITEM_TABLE,
                                                                itemValues,
                                                                WHERE_ID,
                                                                new String[]{String.valueOf(counter.id)}) > 0) &&
                                         (sqLiteDatabase.insert(ENTRY_TABLE,
                                                                null,
                                                                entryValues) > 0L));
                    }
                } else {
                    // No row found, so the counter is inserted and the id SQLite assigns, or -1 on
                    // failure, overwrites counter.id.
                    counter.id = sqLiteDatabase.insert(ITEM_TABLE,
                                                               null,
                                                               itemValues);
                    saved = (counter.id > 0L);
                }
                // Closed here on the normal path; the finally block closes it only if it is still
                // open.
                query.close();
                // Without this call endTransaction rolls back, undoing the update or insert.
                if (saved) {
                    sqLiteDatabase.setTransactionSuccessful();
                }
            } else {
                // Starts true and is ANDed with each counter's result, so one failure marks the
                // whole batch failed while the loop still processes the remaining counters.
                boolean allSaved = true;
                int length = counters.length;
                int i = 0;
                while (i < length) {
                    counter = counters[i];
                    itemValues = new ContentValues();
                    itemValues.put(ITEM_TITLE_COLUMN,
                                   counter.title);
                    itemValues.put(ITEM_OFFSET_COLUMN,
                                   counter.offset);
                    // Same clamp as the single path with the comparison reversed: step 0 is stored
                    // as 1, step 4 as 4.
                    itemValues.put(ITEM_STEP_COLUMN,
                                   (counter.step < 1L) ?
                                           1L :
                                           counter.step);
                    itemValues.put(ITEM_COLOR_COLUMN,
                                   counter.color);

                    query = sqLiteDatabase.query(ITEM_TABLE,
                                                 ITEM_COLUMNS,
                                                 WHERE_ID,
                                                 new String[]{String.valueOf(counter.id)},
                                                 null,
                                                 null,
                                                 null,
                                                 "1");

                    if (query.moveToFirst() &&
                        query.getCount() > 0) {
                        long currentOffset = query.getLong(query.getColumnIndex(ITEM_OFFSET_COLUMN));
                        if (currentOffset == counter.offset) {
                            allSaved &= (sqLiteDatabase.update(ITEM_TABLE,
                                                                     itemValues,
                                                                     WHERE_ID,
                                                                     new String[]{String.valueOf(counter.id)}) > 0);
                        } else {
                            entryValues = new ContentValues();
                            entryValues.put(ENTRY_ITEM_ID_COLUMN,
                                             counter.id);
                            entryValues.put(ENTRY_PREVIOUS_VALUE_COLUMN,
                                             currentOffset);
                            entryValues.put(ENTRY_NEW_VALUE_COLUMN,
                                             counter.offset);
                            entryValues.put(ENTRY_TIMESTAMP_COLUMN,
                                             System.currentTimeMillis());

                            allSaved &= ((sqLiteDatabase.update(ITEM_TABLE,
                                                                      itemValues,
                                                                      WHERE_ID,
                                                                      new String[]{String.valueOf(counter.id)}) > 0) &&
                                               (sqLiteDatabase.insert(ENTRY_TABLE,
                                                                      null,
                                                                      entryValues) > 0L));
                        }
                    } else {
                        // The assignment inside the expression stores the new row id, or -1, in
                        // the counter before the > 0L test.
                        allSaved &= (counter.id = sqLiteDatabase.insert(ITEM_TABLE,
                                                                                       null,
                                                                                       itemValues)) >
                                           0L;
                    }
                    // Each iteration opens a new cursor, so it is closed before the next query
                    // replaces the reference.
                    query.close();
                    i++;
                }
                // Commits only when every counter saved; a single failure rolls back all rows of
                // the batch.
                if (allSaved) {
                    sqLiteDatabase.setTransactionSuccessful();
                }
                saved = allSaved;
            }
        } catch (Exception exception) {
            // Any exception is printed and turns the result into false; because success was not
            // marked, the transaction rolls back.
            exception.printStackTrace();
            saved = false;
        } finally {
            // Closes a cursor left open when an exception skipped the normal close.
            if (query != null &&
                !query.isClosed()) {
                query.close();
            }
            // endTransaction runs before close and commits or rolls back depending on whether
            // success was marked.
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
        }
        return saved;
    }
}
