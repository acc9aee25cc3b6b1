/*
 * Checks CounterDatabase directly on the calling thread, without CounterStore. It covers id
 * assignment for single and list saves, that only offset changes add history entries, that steps
 * below one are raised to one, and that a list save fails as a whole.
 */
package app.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.List;

import me.lam.counter.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CounterDatabaseTest {
    private final Context context = TestSupport.context();
    private CounterDatabase database;

    @Before
    public void setUp() throws Exception {
        // Clears the instance a previous test built, so initialize binds a fresh one to this
        // test's context.
        TestSupport.resetSingletons();
        CounterDatabase.initialize(context);
        database = CounterDatabase.getInstance();
    }

    @Test
    public void newCountersGetTheirIdsAloneOrInAList() {
        final Counter single = new Counter();
        final Counter first = new Counter();
        final Counter second = new Counter();

        assertTrue(database.saveItems(context, single));
        assertTrue(database.saveItems(context, first, second));

        // Ids run on across calls in save order: the single save gets 1, then the list gives 2 and
        // 3.
        assertEquals(1, single.id);
        assertEquals(2, first.id);
        assertEquals(3, second.id);
        assertEquals(3, database.getItems(context).size());
    }

    @Test
    public void onlyAnOffsetChangeRecordsAnEntry() {
        final Counter counter = new Counter();
        database.saveItems(context, counter);

        // A change to the title alone is saved but adds no entry.
        counter.title = "Laps";
        assertTrue(database.saveItems(context, counter));
        assertTrue(database.getEntries(context, counter.id).isEmpty());

        counter.offset = 9;
        assertTrue(database.saveItems(context, counter));
        final List<?> entries = database.getEntries(context, counter.id);
        assertEquals(1, entries.size());
        assertEquals(0, ((CounterEntry) entries.get(0)).previousValue);
        assertEquals(9, ((CounterEntry) entries.get(0)).newValue);
        assertEquals("Laps", ((Counter) database.getItems(context).get(0)).title);
    }

    @Test
    public void aStepBelowOneIsStoredAndReadAsOne() {
        final Counter counter = new Counter();
        counter.step = 0;
        final Counter other = new Counter();
        other.step = -3;

        database.saveItems(context, counter);
        database.saveItems(context, other, new Counter());

        // Both the single save (step 0) and the list save (step -3) read back as 1.
        assertEquals(1, ((Counter) database.getItems(context).get(0)).step);
        assertEquals(1, ((Counter) database.getItems(context).get(1)).step);
    }

    @Test
    public void aFailedInsertInAListRollsBackTheLaterUpdates() throws Exception {
        final Counter existing = new Counter();
        database.saveItems(context, existing);
        // The table name is read through reflection so the trigger targets the same table the
        // class writes to.
        final Field table = CounterDatabase.class.getDeclaredField("ITEM_TABLE");
        table.setAccessible(true);
        final SQLiteDatabase db = context.openOrCreateDatabase("counter.db", 0, null);
        // From here on every insert into that table aborts, so saving a new counter in the list
        // fails.
        db.execSQL("CREATE TRIGGER refuse BEFORE INSERT ON " + table.get(null)
                   + " BEGIN SELECT RAISE(ABORT, 'refused'); END");
        db.close();

        existing.offset = 4;
        // The list holds the failing insert and an update of offset 0 to 4. The call returns
        // false, and neither the update nor its entry is kept.
        assertFalse(database.saveItems(context, new Counter(), existing));
        assertEquals(0, ((Counter) database.getItems(context).get(0)).offset);
        assertTrue(database.getEntries(context, existing.id).isEmpty());
    }
}
