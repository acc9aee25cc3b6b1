package me.lam.counter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.counter.Callback;
import app.counter.Counter;
import app.counter.CounterStore;

import me.lam.counter.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared steps for the tests: a fresh store per test, waiting for the store's background work, and
 * starting the screens as the app starts them.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Drops the database and broadcast singletons a previous test built on its own context.
     */
    public static void resetSingletons() throws Exception {
        // Each test runs on a new application; a singleton left by the previous test would keep
        // that test's context.
        clearStatic(Class.forName("app.counter.CounterDatabase"), "instance");
        clearStatic(LocalBroadcastManager.class, "mInstance");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        final Field field = type.getDeclaredField(name);
        // A null receiver addresses the static field.
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs posted main-thread work until done holds, giving the store's thread time to finish.
     */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s; on timeout it returns quietly and the caller's
        // asserts fail instead.
        for (int i = 0; i < 500; i++) {
            // Idle first so work already posted runs before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /**
     * Waits until the store work in call hands its result over.
     */
    public static Object await(Consumer<Callback> call) throws InterruptedException {
        final Object[] result = new Object[1];
        // A one-slot array because the lambda cannot assign a local.
        call.accept(value -> result[0] = value);
        // A null result looks the same as not done, so a call that gives null waits the full time
        // and returns null.
        settle(() -> result[0] != null);
        return result[0];
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void seed(Counter... counters) throws InterruptedException {
        await(callback -> CounterStore.saveAll(context(), Arrays.asList(counters), callback));
    }

    @SuppressWarnings("unchecked")
    public static List<Counter> storedCounters() throws InterruptedException {
        return (List<Counter>) await(callback -> CounterStore.loadAll(context(), callback));
    }

    public static Counter counter(String title, long offset, long step) {
        final Counter counter = new Counter();
        counter.title = title;
        counter.offset = offset;
        counter.step = step;
        return counter;
    }

    /**
     * Starts MainActivity and waits until its current page is drawn.
     */
    public static MainActivity startMain() throws InterruptedException {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for a non-empty title, not just the view, so callers get a filled-in page.
        settle(() -> activity.findViewById(R.id.textViewCounterTitle) != null
            && text(activity.getPageView(activity.getCurrentPage()), R.id.textViewCounterTitle)
                   .length() > 0);
        return activity;
    }

    /**
     * Starts the activity that the given one launched last, with the launching intent.
     */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // getNextStartedActivity takes the recorded intent off the list, so a second call gets the
        // launch after it or null.
        final Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
