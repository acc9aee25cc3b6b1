/*
 * Drives MainActivity through its page buttons and checks both the screen and the store. It covers
 * padding an empty store to ten pages, step arithmetic and its limits, reset confirmation, which
 * page the buttons act on and reopen to, menu-controlled sound and vibration, and when the
 * interstitial is replaced. Store reads go through TestSupport on the same single store thread, so
 * they see every save queued before them.
 */
package me.lam.counter.module.main;

import static me.lam.counter.TestSupport.await;
import static me.lam.counter.TestSupport.context;
import static me.lam.counter.TestSupport.counter;
import static me.lam.counter.TestSupport.seed;
import static me.lam.counter.TestSupport.settle;
import static me.lam.counter.TestSupport.startMain;
import static me.lam.counter.TestSupport.storedCounters;
import static me.lam.counter.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.List;

import app.counter.Counter;
import app.counter.CounterEntry;
import app.counter.CounterStore;

import me.lam.counter.R;
import me.lam.counter.TestSupport;
import me.lam.counter.module.menu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh database and broadcast manager, so counters from one test don't
        // carry into the next.
        TestSupport.resetSingletons();
    }

    private static View page(MainActivity activity) {
        // Returns whichever page is current, so the helpers follow setCurrentPage.
        return activity.getPageView(activity.getCurrentPage());
    }

    private static void click(MainActivity activity, int id) {
        page(activity).findViewById(id).performClick();
    }

    private static void clickAndWait(MainActivity activity, int id, String count)
        throws InterruptedException {
        click(activity, id);
        // settle gives up silently after its tries. A count that never appears therefore shows up
        // as a failed assertion later, not here.
        settle(() -> text(page(activity), R.id.textViewCounterValue).equals(count));
    }

    @Test
    public void startPadsAnEmptyStoreToTenPagesAndShowsTheFirst() throws Exception {
        final MainActivity activity = startMain();

        final ViewPager viewPager = activity.findViewById(R.id.viewPager);
        // The store starts empty here, so all ten pages, dots and stored counters come from the
        // padding.
        assertEquals(10, viewPager.getAdapter().getCount());
        assertEquals(10, ((ViewGroup) activity.findViewById(R.id.circleIndicator)).getChildCount());
        assertEquals(10, storedCounters().size());
        assertEquals("Counter 1", text(page(activity), R.id.textViewCounterTitle));
        assertEquals("0000", text(page(activity), R.id.textViewCounterValue));
        assertEquals("+1", text(page(activity), R.id.textViewCounterPoints));
        assertEquals(View.VISIBLE, page(activity).findViewById(R.id.imageButtonIncrement)
                                                 .getVisibility());
    }

    @Test
    public void incrementAddsTheStepAndRecordsTheChange() throws Exception {
        seed(counter(null, 4, 3));
        final MainActivity activity = startMain();

        // Offset 4 plus step 3 gives 7, shown padded as "0007".
        clickAndWait(activity, R.id.imageButtonIncrement, "0007");

        final Counter stored = storedCounters().get(0);
        assertEquals(7, stored.offset);
        final List<?> entries = (List<?>) await(
            callback -> CounterStore.loadEntries(context(), stored, callback));
        assertEquals(1, entries.size());
        assertEquals(4, ((CounterEntry) entries.get(0)).previousValue);
        assertEquals(7, ((CounterEntry) entries.get(0)).newValue);
    }

    @Test
    public void decrementTakesTheStepAway() throws Exception {
        seed(counter(null, 5, 2));
        final MainActivity activity = startMain();

        // 5 minus step 2 gives 3.
        clickAndWait(activity, R.id.imageButtonDecrement, "0003");

        assertEquals(3, storedCounters().get(0).offset);
    }

    @Test
    public void countsPastTheLimitsAreRefusedWithTheLowTone() throws Exception {
        // Page 0 sits at Long.MAX_VALUE, where adding 1 would overflow. Page 1 sits at 0, where
        // subtracting 1 would go negative. Both clicks must be refused.
        seed(counter(null, Long.MAX_VALUE, 1), counter(null, 0, 1));
        final MainActivity activity = startMain();

        click(activity, R.id.imageButtonIncrement);
        // There is no wait between the clicks, because the later store reads queue behind any save
        // on the store's single thread.
        activity.setCurrentPage(1);
        click(activity, R.id.imageButtonDecrement);

        assertEquals(Long.MAX_VALUE, storedCounters().get(0).offset);
        assertEquals(0, storedCounters().get(1).offset);
        assertEquals("0000", text(page(activity), R.id.textViewCounterValue));
        // Each refusal plays one tone of type 24, and no other tone plays.
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(24, ShadowToneGenerator.getPlayedTones().get(0).type());
        assertEquals(24, ShadowToneGenerator.getPlayedTones().get(1).type());
    }

    @Test
    public void resetAsksFirstThenSetsTheCountToZero() throws Exception {
        seed(counter(null, 7, 1));
        final MainActivity activity = startMain();

        click(activity, R.id.imageButtonResetCounter);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The count stays untouched until the dialog is confirmed.
        assertEquals("0007", text(page(activity), R.id.textViewCounterValue));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> text(page(activity), R.id.textViewCounterValue).equals("0000"));

        assertEquals("0000", text(page(activity), R.id.textViewCounterValue));
        assertEquals(0, storedCounters().get(0).offset);
    }

    @Test
    public void theCurrentPageIsTheOneTheButtonsChangeAndTheAppReopensOnIt() throws Exception {
        final MainActivity activity = startMain();

        activity.setCurrentPage(3);
        // Page 3 starts at 0, so one increment shows "0001" there while page 0 stays at 0.
        clickAndWait(activity, R.id.imageButtonIncrement, "0001");
        assertEquals(0, storedCounters().get(0).offset);
        assertEquals(1, storedCounters().get(3).offset);

        // A second activity reopens on the stored page 3, whose default title uses the one-based
        // label "Counter 4".
        final MainActivity reopened = startMain();
        assertEquals(3, reopened.getCurrentPage());
        assertEquals("Counter 4", text(page(reopened), R.id.textViewCounterTitle));
        assertEquals("0001", text(page(reopened), R.id.textViewCounterValue));
    }

    @Test
    public void soundAndVibrationPlayOnlyWhileTheMenuTogglesAreOn() throws Exception {
        final MainActivity activity = startMain();
        final MenuActivity menu = openMenu(activity);
        final Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        // The first toggle turns sound off: the increment then plays no tone but vibrates for 200
        // ms.
        menu.findViewById(R.id.checkedtext_first).performClick();
        clickAndWait(activity, R.id.imageButtonIncrement, "0001");
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
        assertEquals(200, shadowOf(vibrator).getMilliseconds());

        // Sound goes back on and the second toggle turns vibration off. The vibrator shadow is
        // reset so the earlier 200 ms reading cannot carry over.
        menu.findViewById(R.id.checkedtext_first).performClick();
        menu.findViewById(R.id.checkedtext_second).performClick();
        org.robolectric.shadows.ShadowVibrator.reset();
        clickAndWait(activity, R.id.imageButtonIncrement, "0002");
        assertEquals(34, ShadowToneGenerator.getPlayedTones().get(0).type());
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void everyFifthActionAfterTheFirstShowsTheInterstitialFirst() throws Exception {
        final MainActivity activity = startMain();
        // The presenter is a private field, so it is read by reflection.
        final Field field = MainActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        final MainPresenter presenter = (MainPresenter) field.get(activity);
        final Object firstAd = MainPresenter.getInterstitialAd(presenter);
        assertNotNull(firstAd);

        // Each of the first five menu opens starts the menu and keeps the first interstitial
        // object. The sixth still starts the menu but brings a different object.
        for (int action = 1; action <= 5; action++) {
            activity.findViewById(R.id.imageButtonTitleMenu).performClick();
            assertNotNull(shadowOf(activity).getNextStartedActivity());
            assertSame(firstAd, MainPresenter.getInterstitialAd(presenter));
        }
        activity.findViewById(R.id.imageButtonTitleMenu).performClick();

        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(MainPresenter.getInterstitialAd(presenter));
        assertNotSame(firstAd, MainPresenter.getInterstitialAd(presenter));
    }

    private static MenuActivity openMenu(MainActivity activity) {
        // Clicks the title menu button, then builds the MenuActivity that the click launched,
        // using its intent.
        activity.findViewById(R.id.imageButtonTitleMenu).performClick();
        return TestSupport.startNext(activity, MenuActivity.class);
    }
}
