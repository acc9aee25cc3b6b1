/*
 * Holds the logic behind the menu screen. It keeps a working Counter, writes each edit through
 * CounterStore and, once a save reports success, sends a local COUNTER_CHANGED broadcast that
 * carries the counter. Its own receiver hears that broadcast and rebinds the view, so a saved edit
 * returns to the widgets through bindCounter. attach must be called first: it registers the
 * receiver and fills the view. detach unregisters it and clears the view, and every view call
 * after that is skipped by null checks. Typing saves whenever the field holds a parseable value,
 * and losing focus restores the text from the stored counter.
 */
package me.lam.counter.module.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.counter.Counter;
import app.counter.CounterStore;

import me.lam.counter.CounterApplication;
import me.lam.counter.R;

/**
 * UI logic implementation for {@link MenuActivity}
 *
 * @see CounterApplication
 */
final class MenuPresenter {
  /**
   * Receives local COUNTER_CHANGED broadcasts, including the ones this presenter and the reset
   * callbacks send, and passes the carried counter to bindCounter.
   */
  private final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if ("me.lam.counter.action.COUNTER_CHANGED".equals(intent.getAction())) {
        MenuPresenter.this.bindCounter(
            (Counter) intent.getSerializableExtra("me.lam.counter.extra.COUNTER"));
      }
    }
  };
  /**
   * Set to null by detach; every later call into the view checks for that.
   */
  private MenuView view;
  /**
   * Holds the first counter bound. Later broadcasts rebind only when their counter equals it.
   */
  private Counter counter;
  /**
   * Index taken from the launch intent, 0 when absent. It is only used to build the default name.
   */
  private int position;
  /**
   * The last reset dialog shown, kept so that detach can dismiss it.
   */
  private AlertDialog dialog;
  /**
   * True only while bindCounter is setting the number field.
   */
  private boolean binding;

  MenuPresenter(MenuView view) {
    this.view = view;
  }

  void attach(Context context, Intent intent) {
    LocalBroadcastManager.getInstance(context).registerReceiver(
        receiver,
        new IntentFilter("me.lam.counter.action.COUNTER_CHANGED"));
    position = intent.getIntExtra("me.lam.counter.extra.COUNTER_POSITION", 0);
    // With no view nothing is bound, although the receiver stays registered until detach.
    if (view != null) {
      view.bindViews();
      view.setSoundChecked(CounterApplication.isSoundEnabled(context));
      view.setVibrationChecked(CounterApplication.isVibrationEnabled(context));
      bindCounter(
          (Counter) intent.getSerializableExtra("me.lam.counter.extra.COUNTER"));
    }
  }

  void detach(Context context) {
    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      dialog = null;
    }
    view = null;
  }

  void onEditTextChanged(EditText editText) {
    // Watchers also fire on programmatic setText, so these handlers run as well while the
    // presenter itself redraws the fields.
    switch (editText.getId()) {
      case R.id.edittext_name:
        onNameEdited(editText);
        break;
      case R.id.edittext_number:
        onNumberEdited(editText);
        break;
      case R.id.edittext_goal:
        onStepEdited(editText);
        break;
      default:
        // No need to process other views.
    }
  }

  void onButtonClick(View view) {
    switch (view.getId()) {
      case R.id.button_reset:
        showResetDialog(view);
        break;
      case R.id.button_history:
        openHistory();
        break;
      case R.id.button_multi:
        openMultiCounter();
        break;
      case R.id.button_close:
        closeActivity(view);
        break;
      case R.id.layout_menu:
        ignoreClick(view);
        break;
      case R.id.checkedtext_first:
        toggleSound((CheckedTextView) view);
        break;
      case R.id.checkedtext_second:
        toggleVibration((CheckedTextView) view);
        break;
      default:
        // No need to process other views.
    }
  }

  void onFocusChanged(View view, boolean hasFocus) {
    // Focus loss is the point at which a field is corrected back to the stored value.
    if (!hasFocus) {
      switch (view.getId()) {
        case R.id.edittext_name:
          onNameFocusLost((EditText) view);
          break;
        case R.id.edittext_number:
          onNumberFocusLost((EditText) view);
          break;
        case R.id.edittext_goal:
          onStepFocusLost((EditText) view);
          break;
        default:
          // No need to process other views.
      }
    }
  }

  private void showResetDialog(View view) {
    Context context = view.getContext();
    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    builder.setMessage(R.string.dialog_message_confirm_reset_counter);
    // A null listener simply closes the dialog.
    builder.setNeutralButton(R.string.dialog_button_cancel, null);
    builder.setPositiveButton(
        R.string.dialog_button_reset_this_counter,
        (dialog, which) -> resetCounter(context, dialog, which));
    builder.setNegativeButton(
        R.string.dialog_button_reset_all_counter,
        (dialog, which) -> resetAllCounters(context, dialog, which));
    // show() builds and displays the dialog. Keeping the result lets detach dismiss it if the
    // screen is destroyed first.
    dialog = builder.show();
  }

  private void openHistory() {
    if (view != null) {
      view.openHistory(counter);
    }
  }

  // Clicks on the menu layout are consumed without any action.
  private void ignoreClick(View view) {
  }

  private void closeActivity(View view) {
    // Finishing through the view's context reaches MenuActivity.finish, which adds the fade.
    if (view.getContext() instanceof Activity) {
      ((Activity) view.getContext()).finish();
    }
  }

  private void openMultiCounter() {
    if (view != null) {
      view.openMultiCounter();
    }
  }

  private void toggleSound(CheckedTextView view) {
    Context context = view.getContext();
    // The stored preference, not the toggle's checked state, decides the new value: it is flipped,
    // saved, then pushed to the view.
    boolean value = !CounterApplication.isSoundEnabled(context);

    CounterApplication.setSoundEnabled(context, value);
    if (this.view != null) {
      this.view.setSoundChecked(value);
    }
  }

  private void toggleVibration(CheckedTextView view) {
    Context context = view.getContext();
    // Follows the same pattern as toggleSound: read the stored preference, flip it, save it, then
    // update the view.
    boolean value = !CounterApplication.isVibrationEnabled(context);

    CounterApplication.setVibrationEnabled(context, value);
    if (this.view != null) {
      this.view.setVibrationChecked(value);
    }
  }

  private void bindCounter(Counter counter) {
    // Binds the first counter received, and afterwards only counters equal to it, so broadcasts
    // about other counters leave this screen unchanged.
    if (view != null && (this.counter == null || this.counter.equals(counter))) {
      this.counter = counter;
      // When the title is not blank the field text equals it, so the name watcher finds no
      // difference and does not save again.
      view.setName(
          counter.title,
          position);
      // A negative stored number is shown as 0, and the flag keeps the field's watcher from
      // saving that 0 over it.
      binding = true;
      view.setNumber(Math.max(counter.offset, 0));
      binding = false;
      view.setStep(counter.step);
    }
  }

  private void onNameEdited(EditText editText) {
    Context context = editText.getContext();
    String newName = editText.getText().toString();

    // Saves only when the text differs from the title, which keeps the rebind after a broadcast
    // from saving again. The broadcast is sent only if the store reports success.
    if (!TextUtils.equals(newName, counter.title)) {
      counter.title = newName;
      CounterStore.save(
          context,
          counter,
          value -> broadcastNameChanged(context, (Boolean) value));
    }
  }

  private void onNumberEdited(EditText editText) {
    Context context = editText.getContext();

    // An empty field, or one with more digits than a long holds, is skipped while typing; the
    // stored value is restored when focus leaves.
    if (!binding && !TextUtils.isEmpty(editText.getText().toString())) {
      long newNumber;
      try {
        // Leading zeros are accepted, so 0042 parses as 42 and the padded display reads back as
        // the stored number.
        newNumber = Long.parseLong(editText.getText().toString());
      } catch (NumberFormatException e) {
        return;
      }

      if (newNumber != counter.offset) {
        counter.offset = newNumber;
        CounterStore.save(
            context,
            counter,
            value -> broadcastNumberChanged(context, (Boolean) value));
      }
    }
  }

  private void onStepEdited(EditText editText) {
    Context context = editText.getContext();

    // Any value Long.parseLong accepts is saved, including 0 or a negative such as -3, which
    // setStep would then display as 1.
    if (!TextUtils.isEmpty(editText.getText().toString())) {
      long newStep;
      try {
        newStep = Long.parseLong(editText.getText().toString());
      } catch (NumberFormatException e) {
        return;
      }

      if (newStep != counter.step) {
        counter.step = newStep;
        CounterStore.save(
            context,
            counter,
            value -> broadcastStepChanged(context, (Boolean) value));
      }
    }
  }

  private void onNameFocusLost(EditText editText) {
    String newName = editText.getText().toString();

    // Restores the field when it is empty or differs from the stored title. With a blank title,
    // setName shows the default label instead.
    if (TextUtils.isEmpty(editText.getText()) || !TextUtils.equals(newName, counter.title)) {
      if (view != null) {
        view.setName(counter.title, position);
      }
    }
  }

  private void onNumberFocusLost(EditText editText) {
    // An empty field parses as 0, but the emptiness check below still forces a redraw, so the
    // padded value reappears. More digits than a long holds also bring the stored value back.
    long newNumber;
    try {
      newNumber = Long.parseLong(
          TextUtils.isEmpty(editText.getText().toString()) ?
              "0" :
              editText.getText().toString());
    } catch (NumberFormatException e) {
      if (view != null) {
        view.setNumber(counter.offset);
      }
      return;
    }

    // For example, a stored 42 and a field reading 0042 parse as equal, so nothing is redrawn. A
    // field that parses to another value is rewritten from the stored offset.
    if (TextUtils.isEmpty(editText.getText()) || newNumber != counter.offset) {
      if (view != null) {
        view.setNumber(counter.offset);
      }
    }
  }

  private void onStepFocusLost(EditText editText) {
    // An empty field is read as 1, and the emptiness check below still forces a redraw, so the
    // stored step reappears. More digits than a long holds also bring the stored step back.
    long newStep;
    try {
      newStep = Long.parseLong(
          TextUtils.isEmpty(editText.getText().toString()) ?
              "1" :
              editText.getText().toString());
    } catch (NumberFormatException e) {
      if (view != null) {
        view.setStep(counter.step);
      }
      return;
    }

    // For example, a stored step of 5 and a field reading 05 parse as equal, so nothing is
    // redrawn.
    if (TextUtils.isEmpty(editText.getText()) || newStep != counter.step) {
      if (view != null) {
        view.setStep(counter.step);
      }
    }
  }

  /**
   * Sends the presenter's current counter, which already holds the new title, and the receiver
   * rebinds from it.
   */
  private void broadcastNameChanged(Context context, boolean succeed) {
    if (succeed) {
      Intent intent = new Intent("me.lam.counter.action.COUNTER_CHANGED");

      intent.putExtra("me.lam.counter.extra.COUNTER", counter);
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
  }

  private void broadcastNumberChanged(Context context, boolean succeed) {
    if (succeed) {
      Intent intent = new Intent("me.lam.counter.action.COUNTER_CHANGED");

      intent.putExtra("me.lam.counter.extra.COUNTER", counter);
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
  }

  private void broadcastStepChanged(Context context, boolean succeed) {
    if (succeed) {
      Intent intent = new Intent("me.lam.counter.action.COUNTER_CHANGED");

      intent.putExtra("me.lam.counter.extra.COUNTER", counter);
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
  }

  /**
   * The bound counter is not changed here. It takes the reset value only if the success broadcast
   * returns a counter that bindCounter accepts.
   */
  private void resetCounter(Context context, DialogInterface dialog, int which) {
    Counter counterCopy = new Counter(counter);

    counterCopy.offset = 0;
    CounterStore.save(
        context,
        counterCopy,
        new ResetCounterCallback(this, counterCopy, context));
  }

  /**
   * Loads every stored counter; ResetAllCallback then zeroes and saves them and broadcasts each
   * one.
   */
  private void resetAllCounters(Context context, DialogInterface dialog, int which) {
    CounterStore.loadAll(context, new ResetAllCallback(this, context));
  }
}
