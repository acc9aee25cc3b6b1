/*
 * Opens MenuActivity from MainActivity's title menu button and checks that it edits, resets and
 * reports the counter of the page it was opened on. It covers typed edits and their fallbacks,
 * values the menu refuses, reset of one or every counter, kept toggles, and the history,
 * multi-counter and close buttons. Each openMenu starts a new MainActivity and keeps it in main,
 * so the main pages can be read while the menu stays open.
 */
package me.lam.counter.module.menu;

import static me.lam.counter.TestSupport.counter;
import static me.lam.counter.TestSupport.seed;
import static me.lam.counter.TestSupport.settle;
import static me.lam.counter.TestSupport.startMain;
import static me.lam.counter.TestSupport.startNext;
import static me.lam.counter.TestSupport.storedCounters;
import static me.lam.counter.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import me.lam.counter.R;
import me.lam.counter.TestSupport;
import me.lam.counter.module.history.HistoryActivity;
import me.lam.counter.module.main.MainActivity;
import me.lam.counter.module.multi.MultiCounterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    /**
     * Set by each openMenu call; mainText reads pages from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    private MenuActivity openMenu(int page) throws InterruptedException {
        main = startMain();
        main.setCurrentPage(page);
        main.findViewById(R.id.imageButtonTitleMenu).performClick();
        // The menu is built from the intent the main activity launched, so it receives exactly
        // what MainActivity put there.
        return startNext(main, MenuActivity.class);
    }

    private String mainText(int page, int id) {
        // Reads from the page view at the given index, which need not be the current page.
        return text(main.getPageView(page), id);
    }

    private static void loseFocus(EditText editText) {
        // Calls the focus listener directly with false. This runs whatever the field does on
        // losing focus without moving real focus.
        editText.getOnFocusChangeListener().onFocusChange(editText, false);
    }

    @Test
    public void theTitleMenuButtonOpensTheMenuForTheCurrentCounter() throws Exception {
        seed(counter(null, 0, 1), counter(null, 12, 3));

        final MenuActivity menu = openMenu(1);

        // Page 1 was seeded with no title, offset 12 and step 3. The menu therefore shows the
        // fallback title, the padded count and the step.
        assertEquals("Counter 2", text(menu, R.id.text_title));
        assertEquals("Counter 2", text(menu, R.id.edittext_name));
        assertEquals("0012", text(menu, R.id.edittext_number));
        assertEquals("3", text(menu, R.id.edittext_goal));
    }

    @Test
    public void editsAreSavedAndShownOnTheMainPage() throws Exception {
        final MenuActivity menu = openMenu(0);
        final EditText name = menu.findViewById(R.id.edittext_name);
        final EditText number = menu.findViewById(R.id.edittext_number);
        final EditText goal = menu.findViewById(R.id.edittext_goal);

        // Typed text is saved without leaving the field. settle waits until the new step reaches
        // the main page as "+5".
        name.setText("Laps");
        number.setText("42");
        goal.setText("5");
        settle(() -> mainText(0, R.id.textViewCounterPoints).equals("+5"));

        assertEquals("Laps", mainText(0, R.id.textViewCounterTitle));
        assertEquals("0042", mainText(0, R.id.textViewCounterValue));
        assertEquals("+5", mainText(0, R.id.textViewCounterPoints));
        assertEquals("Laps", storedCounters().get(0).title);
        assertEquals(5, storedCounters().get(0).step);

        // After the emptied fields lose focus, the name falls back to "Counter 1", which is saved
        // and shown. The count field restores "0042", and the stored offset stays 42.
        name.setText("");
        loseFocus(name);
        number.setText("");
        loseFocus(number);
        settle(() -> mainText(0, R.id.textViewCounterTitle).equals("Counter 1"));

        assertEquals("Counter 1", name.getText().toString());
        assertEquals("Counter 1", mainText(0, R.id.textViewCounterTitle));
        assertEquals("0042", number.getText().toString());
        assertEquals(42, storedCounters().get(0).offset);
    }

    @Test
    public void valuesTheFieldsCannotShowOrHoldAreNotSaved() throws Exception {
        seed(counter(null, -5, 1), counter(null, 12, 3));

        // A stored -5 is shown as "0000", and opening the menu alone does not overwrite it.
        assertEquals("0000", text(openMenu(0), R.id.edittext_number));
        assertEquals(-5, storedCounters().get(0).offset);

        final MenuActivity menu = openMenu(1);
        final EditText number = menu.findViewById(R.id.edittext_number);
        final EditText goal = menu.findViewById(R.id.edittext_goal);
        // Twenty digits exceed Long.MAX_VALUE, which has 19, so neither field can hold the value.
        // On losing focus both fields revert to the stored 12 and 3, and nothing is saved.
        number.setText("99999999999999999999");
        goal.setText("99999999999999999999");
        loseFocus(number);
        loseFocus(goal);

        assertEquals("0012", number.getText().toString());
        assertEquals("3", goal.getText().toString());
        assertEquals(12, storedCounters().get(1).offset);
        assertEquals(3, storedCounters().get(1).step);
    }

    @Test
    public void changesToOtherCountersLeaveTheMenuOnItsOwn() throws Exception {
        final MenuActivity menu = openMenu(0);

        // The counter on page 1 is incremented while the menu stays bound to the counter on page
        // 0.
        main.setCurrentPage(1);
        main.getPageView(1).findViewById(R.id.imageButtonIncrement).performClick();
        settle(() -> mainText(1, R.id.textViewCounterValue).equals("0001"));

        assertEquals("0001", mainText(1, R.id.textViewCounterValue));
        assertEquals("0000", text(menu, R.id.edittext_number));
        assertEquals("Counter 1", text(menu, R.id.edittext_name));
    }

    @Test
    public void resetSetsThisCounterOrEveryCounterToZero() throws Exception {
        seed(counter(null, 5, 1), counter(null, 7, 1));
        final MenuActivity menu = openMenu(0);

        menu.findViewById(R.id.button_reset).performClick();
        // The positive button resets only this counter: page 0 reads "0000" on the main page and
        // in the menu, while page 1 keeps 7.
        ShadowAlertDialog.getLatestAlertDialog()
                         .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> mainText(0, R.id.textViewCounterValue).equals("0000"));
        assertEquals("0000", mainText(0, R.id.textViewCounterValue));
        assertEquals("0000", text(menu, R.id.edittext_number));
        assertEquals(7, storedCounters().get(1).offset);

        menu.findViewById(R.id.button_reset).performClick();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button resets every counter, which brings page 1 to 0 as well.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(() -> mainText(1, R.id.textViewCounterValue).equals("0000"));
        assertEquals("0000", mainText(1, R.id.textViewCounterValue));
        assertEquals(0, storedCounters().get(1).offset);
    }

    @Test
    public void theTogglesAreKeptAcrossRestarts() throws Exception {
        final MenuActivity menu = openMenu(0);
        // The first toggle starts checked before any setting has been written.
        assertTrue(menu.<android.widget.CheckedTextView>findViewById(R.id.checkedtext_first)
                       .isChecked());

        menu.findViewById(R.id.checkedtext_first).performClick();
        // A new MenuActivity built from the same intent must show the toggle state that was
        // changed in the earlier instance. The second toggle stays on.
        final MenuActivity restarted = Robolectric.buildActivity(
            MenuActivity.class, menu.getIntent()).setup().get();

        assertFalse(restarted.<android.widget.CheckedTextView>findViewById(R.id.checkedtext_first)
                             .isChecked());
        assertTrue(restarted.<android.widget.CheckedTextView>findViewById(R.id.checkedtext_second)
                            .isChecked());
    }

    @Test
    public void historyListsTheChangesNewestFirstOrNoData() throws Exception {
        final MenuActivity menu = openMenu(0);
        final View increment = main.getPageView(0).findViewById(R.id.imageButtonIncrement);
        increment.performClick();
        settle(() -> mainText(0, R.id.textViewCounterValue).equals("0001"));
        // The pause keeps the two changes' timestamps apart, so newest-first order is well
        // defined.
        Thread.sleep(5);
        increment.performClick();
        settle(() -> mainText(0, R.id.textViewCounterValue).equals("0002"));

        menu.findViewById(R.id.button_history).performClick();
        final HistoryActivity history = startNext(menu, HistoryActivity.class);
        final ListView list = history.findViewById(R.id.list_view);
        settle(() -> list.getAdapter() != null);

        assertEquals(2, list.getAdapter().getCount());
        // Newest first: the second increment, from 1 to 2, comes first.
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("0001 → 0002"));
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("0000 → 0001"));

        // Page 1 was never changed, so its history has no rows and the empty text shows instead.
        final MenuActivity otherMenu = openMenu(1);
        otherMenu.findViewById(R.id.button_history).performClick();
        final HistoryActivity empty = startNext(otherMenu, HistoryActivity.class);
        final ListView emptyList = empty.findViewById(R.id.list_view);
        settle(() -> emptyList.getAdapter() != null);
        assertEquals(0, emptyList.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_text_view).getVisibility());
        assertEquals("No data", text(empty, R.id.empty_text_view));
    }

    @Test
    public void multiCounterListsEveryCounterWithTitleAndCount() throws Exception {
        seed(counter("Laps", 12, 1), counter(null, 3, 1));
        final MenuActivity menu = openMenu(0);

        menu.findViewById(R.id.button_multi).performClick();
        final MultiCounterActivity multi = startNext(menu, MultiCounterActivity.class);
        final ListView list = multi.findViewById(R.id.list_view);
        settle(() -> list.getAdapter() != null);

        // There are ten rows because startMain padded the store with default counters up to ten.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Laps   0012", list.getAdapter().getItem(0));
        // The untitled second counter gets the one-based label.
        assertEquals("Counter 2   0003", list.getAdapter().getItem(1));
    }

    @Test
    public void closeFinishesTheMenu() throws Exception {
        final MenuActivity menu = openMenu(0);

        menu.findViewById(R.id.button_close).performClick();

        // Close ends only the menu and starts no activity; the main activity keeps running.
        assertTrue(menu.isFinishing());
        assertFalse(main.isFinishing());
        final Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(null, next);
    }
}
