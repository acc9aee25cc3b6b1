/*
 * Builds one text row per stored counter. onCreate asks CounterStore for all counters, and the
 * main-thread callback turns each counter into "title   count" and hands the rows to a plain list
 * adapter. Rows follow the order the store returns them in.
 */
package me.lam.counter.module.multi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.counter.Counter;
import app.counter.CounterStore;

import me.lam.counter.R;

/**
 * Lists every counter with its title and count, as the counter pages show them.
 */
public final class MultiCounterActivity extends Activity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MultiCounterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_counter);

        final ListView listView = findViewById(R.id.list_view);
        CounterStore.loadAll(this, value -> showCounters(listView, (List) value));
    }

    private void showCounters(ListView listView, List counters) {
        final List<String> rows = new ArrayList<>(counters.size());
        // The loop counts positions rather than iterating items, because the fallback title needs
        // the index.
        for (int position = 0; position < counters.size(); position++) {
            final Counter counter = (Counter) counters.get(position);
            // An empty title falls back to the page label, so position 0 reads "Counter 1".
            final String title = TextUtils.isEmpty(counter.title)
                ? String.format(Locale.ENGLISH, "%s %d", getString(R.string.counter), position + 1)
                : counter.title;
            // Negative counts show as zero, so an offset of -5 reads "0000", while 12 reads
            // "0012".
            rows.add(String.format(Locale.ENGLISH, "%s   %04d", title, Math.max(counter.offset, 0)));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
