/*
 * Shows one counter's change history as text rows. launch puts the counter into the intent, and
 * onCreate reads it back and asks CounterStore for its entries. The store's callback runs on the
 * main thread, builds the rows and sets the adapter. Until that callback arrives the list has no
 * adapter.
 */
package me.lam.counter.module.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.counter.Counter;
import app.counter.CounterEntry;
import app.counter.CounterStore;

import me.lam.counter.R;

/**
 * Lists the recorded changes of one counter, newest first, or the no-data text when it has none.
 */
public final class HistoryActivity extends Activity {

    /**
     * Launches a HistoryActivity for the given counter.
     */
    public static void launch(Activity activity, Counter counter) {
        final Intent intent = new Intent(activity, HistoryActivity.class);
        // onCreate reads the counter back under this same key, so the two strings must stay equal.
        intent.putExtra("me.lam.counter.extra.COUNTER", counter);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        final ListView listView = findViewById(R.id.list_view);
        // When the adapter has no rows, the ListView shows this text view in its place.
        listView.setEmptyView(findViewById(R.id.empty_text_view));
        final Counter counter
            = (Counter) getIntent().getSerializableExtra("me.lam.counter.extra.COUNTER");
        CounterStore.loadEntries(this, counter, value -> showEntries(listView, (List) value));
    }

    private void showEntries(ListView listView, List entries) {
        // Fixed to English so the date text does not follow the device language. It is built once
        // per call and reused for every row.
        final DateFormat dateFormat
            = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, Locale.ENGLISH);
        final List<String> rows = new ArrayList<>(entries.size());
        for (Object item : entries) {
            // One row per change, for example "0004 → 0005   12/13/26, 4:51:34 AM".
            final CounterEntry entry = (CounterEntry) item;
            // %04d pads to at least four digits but never cuts, so 12345 prints in full.
            rows.add(String.format(Locale.ENGLISH, "%04d → %04d   %s",
                entry.previousValue, entry.newValue, dateFormat.format(new Date(entry.timestamp))));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
