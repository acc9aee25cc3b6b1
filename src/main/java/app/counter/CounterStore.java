package app.counter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Runs CounterDatabase work off the main thread, one call at a time, and hands each result to its
 * callback on the main thread.
 */
public final class CounterStore {
    /**
     * One shared thread runs every call in submission order, so a save queued before a load is
     * seen by that load.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private CounterStore() {
    }

    /**
     * Gives the List of every counter, ordered by id.
     */
    public static void loadAll(Context context, Callback callback) {
        // The application context outlives the caller, so queued work keeps no activity alive.
        final Context appContext = context.getApplicationContext();
        run(appContext, callback, () -> CounterDatabase.getInstance().getItems(appContext));
    }

    /**
     * Gives a Boolean; a new counter gets its id.
     */
    public static void save(Context context, Counter counter, Callback callback) {
        final Context appContext = context.getApplicationContext();
        run(appContext, callback,
            () -> CounterDatabase.getInstance().saveItems(appContext, counter));
    }

    /**
     * Saves the whole list in one transaction and gives a Boolean; new counters get their ids.
     */
    public static void saveAll(Context context, List<Counter> counters, Callback callback) {
        final Context appContext = context.getApplicationContext();
        // Copied to an array now, so later adds or removals on the caller's list don't change what
        // gets saved.
        final Counter[] items = counters.toArray(new Counter[0]);
        run(appContext, callback,
            () -> CounterDatabase.getInstance().saveItems(appContext, items));
    }

    /**
     * Gives the List of the counter's entries, newest first.
     */
    public static void loadEntries(Context context, Counter counter, Callback callback) {
        final Context appContext = context.getApplicationContext();
        run(appContext, callback,
            () -> CounterDatabase.getInstance().getEntries(appContext, counter.id));
    }

    private static void run(Context context, Callback callback, Supplier<Object> work) {
        // Runs on the calling thread before queuing, so the singleton exists by the time the work
        // calls getInstance.
        CounterDatabase.initialize(context);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            final Object result = work.get();
            // Posting to the main looper lets callbacks touch views directly.
            mainHandler.post(() -> callback.onResult(result));
        });
    }
}
