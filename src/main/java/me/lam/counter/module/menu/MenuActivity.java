/*
 * Shows the settings screen for one counter: its name, current number and step, sound and
 * vibration toggles, and buttons for history, reset and the multi-counter screen. The activity is
 * a passive view. onCreate builds a MenuPresenter and calls attach, which calls back bindViews and
 * the setter methods to fill the widgets. Every click, text change and focus change is forwarded
 * to the presenter, which decides what to save and what to redraw. onDestroy detaches the
 * presenter so it stops calling back into a finished activity.
 */
package me.lam.counter.module.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.counter.Counter;

import java.util.Locale;

import me.lam.counter.R;
import me.lam.counter.module.history.HistoryActivity;
import me.lam.counter.module.multi.MultiCounterActivity;

import util.DrawableTints;

/**
 * A {@link Activity} to display the options and fill in the details of the selected {@link Counter}.
 *
 * @see MenuPresenter
 * @see #launch(Activity, Counter, int)
 */
public final class MenuActivity extends Activity
        implements View.OnClickListener, View.OnFocusChangeListener, MenuView {
  /**
   * Assigned in onCreate before attach, and attach is what calls bindViews, so it is set before
   * any listener can fire.
   */
  private MenuPresenter presenter;
  /**
   * The widget references below are assigned in bindViews and stay null until the presenter calls
   * it from attach.
   */
  private TextView titleView;
  private EditText nameEdit;
  private CheckedTextView soundToggle;
  private EditText numberEdit;
  private CheckedTextView vibrationToggle;
  private EditText stepEdit;

  /**
   * Supplies empty before- and on-change callbacks, so each field's watcher in bindViews only has
   * to implement afterTextChanged.
   */
  private static abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
  }

  /**
   * Launches a MenuActivity to manage the given counter.
   *
   * @param activity The caller.
   * @param counter  The counter waiting for management.
   * @param position Position of the counter in all counters.
   */
  public static void launch(Activity activity, Counter counter, int position) {
    // The two extra keys must match the ones MenuPresenter.attach reads: the counter itself, and
    // its index, which is used for the default name.
    Intent intent = new Intent(activity, MenuActivity.class);

    intent.putExtra("me.lam.counter.extra.COUNTER", counter);
    intent.putExtra("me.lam.counter.extra.COUNTER_POSITION", position);
    activity.startActivity(intent);
    // finish applies the same fade pair, so the screen fades both in and out.
    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  @Override
  public void setName(String name, int position) {
    // A blank name is replaced by the counter label string followed by position + 1, so position 0
    // shows the label with 1. Setting the text triggers the name watcher and so reaches
    // onNameEdited.
    nameEdit.setText(TextUtils.isEmpty(name) ?
        String.format(
            Locale.ENGLISH,
            "%s %d",
            getString(R.string.counter),
            position + 1) :
        name);
    // Moves the cursor to the end of the new text. The title then mirrors whatever the field
    // holds, including the default label.
    nameEdit.setSelection(nameEdit.getText().length());
    titleView.setText(nameEdit.getText());
  }

  @Override
  public void setStep(long step) {
    // Steps of zero or below are shown as 1; the stored step is left unchanged.
    stepEdit.setText(
        String.format(Locale.ENGLISH, "%d", step > 0 ? step : 1));
    // Moves the cursor to the end so typing continues after the shown step.
    stepEdit.setSelection(stepEdit.getText().length());
  }

  @Override
  public void setSoundChecked(boolean checked) {
    soundToggle.setChecked(checked);
  }

  @Override
  public void setNumber(long number) {
    // Zero-padded to at least four digits, so 7 becomes 0007 while 12345 stays as is.
    // Locale.ENGLISH keeps Western digits whatever the device locale.
    numberEdit.setText(
        String.format(Locale.ENGLISH, "%04d", number));
    numberEdit.setSelection(numberEdit.getText().length());
  }

  @Override
  public void setVibrationChecked(boolean checked) {
    vibrationToggle.setChecked(checked);
  }

  @Override
  public void openMultiCounter() {
    MultiCounterActivity.launch(this);
  }

  @Override
  public void finish() {
    super.finish();
    // Overriding finish covers every exit path, including the close button handled by the
    // presenter, so all of them get the fade transition.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  @Override
  public void openHistory(Counter counter) {
    HistoryActivity.launch(this, counter);
  }

  @Override
  public void bindViews() {
    TextView historyView;
    TextView resetView;
    TextView multiView;

    titleView = findViewById(R.id.text_title);
    // Registering a listener makes the menu layout clickable, so taps on it stop here; the
    // presenter ignores them.
    findViewById(R.id.layout_menu).setOnClickListener(this);
    ImageButton closeButton = findViewById(R.id.button_close);
    // Tinted through DrawableTints with the normal and pressed colour resources.
    closeButton.setImageDrawable(DrawableTints.forButton(this,
        R.drawable.ic_arrow_back_white_24dp,
        R.color.colorNormal,
        R.color.colorPressed));
    closeButton.setOnClickListener(this);
    nameEdit = findViewById(R.id.edittext_name);
    nameEdit.setOnFocusChangeListener(this);
    // Each watcher passes its field itself, and the presenter tells the fields apart by view id.
    nameEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        presenter.onEditTextChanged(nameEdit);
      }
    });
    numberEdit = findViewById(R.id.edittext_number);
    numberEdit.setOnFocusChangeListener(this);
    numberEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        presenter.onEditTextChanged(numberEdit);
      }
    });
    // The step field carries the edittext_goal id, which is the id the presenter switches on for
    // step edits.
    stepEdit = findViewById(R.id.edittext_goal);
    stepEdit.setOnFocusChangeListener(this);
    stepEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        presenter.onEditTextChanged(stepEdit);
      }
    });
    historyView = findViewById(R.id.button_history);
    historyView.setCompoundDrawablesWithIntrinsicBounds(
        null,
        DrawableTints.forButton(this,
            R.drawable.ic_history_white_48dp,
            R.color.colorNormal,
            R.color.colorPressed),
        null,
        null);
    historyView.setOnClickListener(this);
    resetView = findViewById(R.id.button_reset);
    resetView.setCompoundDrawablesWithIntrinsicBounds(
        null,
        DrawableTints.forButton(this,
            R.drawable.ic_refresh_white_48dp,
            R.color.colorNormal,
            R.color.colorPressed),
        null,
        null);
    resetView.setOnClickListener(this);
    multiView = findViewById(R.id.button_multi);
    multiView.setCompoundDrawablesWithIntrinsicBounds(
        null,
        DrawableTints.forButton(this,
            R.drawable.ic_view_list_white_48dp,
            R.color.colorNormal,
            R.color.colorPressed),
        null,
        null);
    multiView.setOnClickListener(this);
    soundToggle = findViewById(R.id.checkedtext_first);
    // The checkable toggles pass the two colours in the opposite order to the buttons above.
    soundToggle.setCompoundDrawablesWithIntrinsicBounds(
        null,
        DrawableTints.forCheckable(this,
            R.drawable.ic_volume_up_white_48dp,
            R.color.colorPressed,
            R.color.colorNormal),
        null,
        null);
    soundToggle.setOnClickListener(this);
    vibrationToggle = findViewById(R.id.checkedtext_second);
    vibrationToggle.setCompoundDrawablesWithIntrinsicBounds(
        null,
        DrawableTints.forCheckable(this,
            R.drawable.ic_vibration_white_48dp,
            R.color.colorPressed,
            R.color.colorNormal),
        null,
        null);
    vibrationToggle.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // Every click listener set in bindViews is this activity; the presenter dispatches on the view
    // id.
    presenter.onButtonClick(view);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content must be set before attach runs, because bindViews looks the widgets up with
    // findViewById.
    setContentView(R.layout.activity_menu);
    // Pads the sliding layout's top and bottom by the system bar insets while keeping its own left
    // and right padding. Returning CONSUMED stops the insets from reaching its children.
    ViewCompat.setOnApplyWindowInsetsListener(
        findViewById(R.id.layout_sliding),
        (view, insets) -> {
          Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

          view.setPadding(
              view.getPaddingLeft(),
              bars.top,
              view.getPaddingRight(),
              bars.bottom);
          return WindowInsetsCompat.CONSUMED;
        });
    // attach registers the change receiver, binds the views and fills them from the launch intent.
    presenter = new MenuPresenter(this);
    presenter.attach(getApplication(), getIntent());
  }

  @Override
  protected void onDestroy() {
    // Unregisters the receiver, dismisses any open reset dialog and drops the view reference, so
    // later broadcasts do not touch this activity's widgets.
    presenter.detach(this);
    super.onDestroy();
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // Fires on both focus gain and focus loss; the presenter acts only on loss.
    presenter.onFocusChanged(view, hasFocus);
  }
}
