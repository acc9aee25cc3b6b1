/*
 * Presents the counters on MainActivity. attach registers a local receiver for COUNTER_CHANGED,
 * then loads all counters, pads them to ten and has the view build its pager. Increment, decrement
 * and reset each save a modified copy of the current page's counter. A successful save is
 * broadcast, and the receiver swaps the copy into the list and redraws its page. Reset and menu
 * actions are stored in pendingAction and may wait behind an interstitial, which the ad callbacks
 * later run. detach clears the view, and each callback checks for that before acting.
 */
package me.lam.counter.module.main;

import X.a_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.math.BigInteger;
import java.util.List;

import me.lam.counter.CounterApplication;
import me.lam.counter.R;

import app.counter.Callback;
import app.counter.Counter;
import app.counter.CounterStore;

final class MainPresenter {
    /**
     * Finds the entry with Counter's equals through indexOf and replaces it with the received
     * copy. The changed page may not be the current one.
     */
    private final BroadcastReceiver counterReceiver = new BroadcastReceiver() {
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("me.lam.counter.action.COUNTER_CHANGED".equals(intent.getAction())) {
                final Counter counter = (Counter) intent.getSerializableExtra("me.lam.counter.extra.COUNTER");
                final int index = counters.indexOf(counter);
                counters.set(index, counter);
                refreshPage(index);
            }
        }
    };
    /**
     * Counter of the current page, set by refreshPage. Button actions copy it rather than change
     * it in place.
     */
    private                Counter counter;
    private                List counters;
    /**
     * Set by AdLoadCallback and cleared by AdContentCallback. loadInterstitial starts a new load
     * only while it is null.
     */
    private                a_2 interstitialAd;
    /**
     * Advanced only for gated actions taken while an interstitial is held.
     */
    private                int                       tapCount;
    private                Runnable                  pendingAction;
    /**
     * Null after detach. Every asynchronous path checks it before touching the screen.
     */
    private                MainView                  view;
    private                ToneGenerator             toneGenerator;
    private                Vibrator                  vibrator;
    private                AlertDialog               dialog;

    MainPresenter(MainView view) {
        this.tapCount = 0;
        this.view = view;
    }

    /**
     * These static accessors let AdLoadCallback, AdContentCallback and CounterSaveCallback reach
     * private state from the same package.
     */
    static MainView getView(MainPresenter presenter) {
        return presenter.view;
    }

    static a_2 getInterstitialAd(MainPresenter presenter) {
        return presenter.interstitialAd;
    }

    static void setInterstitialAd(MainPresenter presenter, a_2 interstitialAd) {
        presenter.interstitialAd = interstitialAd;
    }

    static void invokePendingFor(MainPresenter presenter) {
        presenter.invokePending();
    }

    static void loadInterstitialFor(MainPresenter presenter, Context context) {
        presenter.loadInterstitial(context);
    }

    private void showResetDialog(View view) {
        final Context context = view.getContext();

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setMessage(R.string.confirm_reset);
        // A null listener means Cancel only closes the dialog.
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.setPositiveButton(R.string.action_reset,
            (dialog, which) -> onResetConfirmed(context, dialog, which));
        // Kept so detach can close a dialog that is still showing.
        dialog = dialogBuilder.show();
    }

    private void vibrate(Context context) {
        if (CounterApplication.isVibrationEnabled(context)) {
            // Null after detach, or when the system service is absent. Vibration lasts 200 ms.
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
    }

    private void playTone(Context context, boolean on) {
        if (CounterApplication.isSoundEnabled(context)) {
            if (toneGenerator != null) {
                // The dial tone plays on a change and the beep at a limit, each for 200 ms.
                toneGenerator.startTone(
                    on ? ToneGenerator.TONE_CDMA_DIAL_TONE_LITE : ToneGenerator.TONE_PROP_BEEP, 200);
            }
        }
    }

    private void runWithInterstitial(Activity activity, Runnable action) {
        // Stored first so that, when an interstitial is shown, the ad callbacks can run the action
        // afterwards.
        pendingAction = action;
        try {
            // Every fifth action after the first shows the loaded interstitial first.
            if (interstitialAd != null && tapCount++ % 5 == 0 && tapCount > 1) {
                // The post-increment check passes at tapCount 0, 5, 10 and so on, but the "> 1"
                // test excludes the first. With an ad held, the 1st action runs at once, the 6th,
                // 11th and later ones show the ad, and the return leaves the action waiting.
                interstitialAd.e(activity);
                return;
            }
            invokePending();
        } catch (Throwable ignore) {
            invokePending();
        }
    }

    private void invokePending() {
        // The action is not cleared here. It stays stored until the next runWithInterstitial
        // replaces it.
        if (pendingAction != null)
            pendingAction.run();
    }

    private void confirmReset(View view) {
        showResetDialog(view);
    }

    private void onCountersSaved(List counters, Boolean success) {
        if (success && view != null) {
            this.counters = counters;
            view.setupPager(counters.size());
        }
    }

    /**
     * Pads the loaded list in place up to ten counters and saves it, then builds the pager once
     * the save succeeds. For example, 3 loaded counters get 7 new ones. With ten or more, nothing
     * is saved and the pager gets the loaded size.
     */
    @SuppressWarnings("unchecked")
    private void padAndSaveCounters(Context context, List counters) {
        final int currentSize = counters.size();
        if (currentSize < 10) {
            final int needed = 10 - currentSize;
            for (int i = 0; i < needed; i++) {
                counters.add(new Counter());
            }
            CounterStore.saveAll(context, counters, o -> onCountersSaved(counters, (Boolean) o));
        } else if (view != null) {
            this.counters = counters;
            view.setupPager(counters.size());
        }

    }

    /**
     * Saves a copy with offset 0. The list entry changes only when CounterSaveCallback's broadcast
     * reaches the receiver.
     */
    private void onResetConfirmed(Context context, DialogInterface dialog, int which) {
        final Counter clonedCounter = new Counter(counter);
        clonedCounter.offset = 0L;
        CounterStore.save(context, clonedCounter, new CounterSaveCallback(this, clonedCounter, context));
    }

    private void loadInterstitial(Context context) {
        try {
            // Skipped while an object is still held. Errors are printed and swallowed, so the
            // screen works without one.
            if (interstitialAd == null) {
                final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
                final L.g_2 adRequest = new L.g_2.a_2().k();

                a_2.b(context, adUnitId, adRequest, new AdLoadCallback(this, context));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void decrementCounter(View view) {
        final Context context = view.getContext();
        // The button's tag is its page view, and the page view's tag is its PageViewHolder.
        final MainActivity.PageViewHolder holder = (MainActivity.PageViewHolder) ((View) view.getTag()).getTag();

        final Counter clonedCounter = new Counter(counter);
        // BigInteger keeps the arithmetic from overflowing. The absolute step is always
        // subtracted: offset 5 with step 3 or -3 gives 2, which is saved, while offset 2 gives -1,
        // which is refused.
        final BigInteger count = new BigInteger(String.valueOf(clonedCounter.offset));
        final BigInteger step = new BigInteger(String.valueOf(clonedCounter.step));
        final BigInteger result = count.subtract(step.abs());
        if (result.compareTo(BigInteger.ZERO) >= 0) {
            clonedCounter.offset = result.longValue();

            CounterStore.save(context, clonedCounter, new Callback() {
                @Override
                public void onResult(Object value) {
                    onSaved((Boolean) value);
                }

                public void onSaved(Boolean success) {
                    // A successful save broadcasts the copy, pulses the count, plays the dial tone
                    // and vibrates.
                    if (success && MainPresenter.this.view != null) {
                        final Intent intent = new Intent("me.lam.counter.action.COUNTER_CHANGED");
                        intent.putExtra("me.lam.counter.extra.COUNTER", clonedCounter);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        MainPresenter.this.view.pulse(holder.countView);
                        playTone(context, true);
                        vibrate(context);
                    }
                }
            });
        } else if (this.view != null) {
            // A refused step saves nothing. It pulses, plays the beep and vibrates.
            this.view.pulse(holder.countView);
            playTone(context, false);
            vibrate(context);
        }
    }

    private void incrementCounter(View view) {
        final Context context = view.getContext();
        final MainActivity.PageViewHolder holder = (MainActivity.PageViewHolder) ((View) view.getTag()).getTag();

        final Counter clonedCounter = new Counter(counter);
        final BigInteger count = new BigInteger(String.valueOf(clonedCounter.offset));
        final BigInteger step = new BigInteger(String.valueOf(clonedCounter.step));
        // Offset Long.MAX_VALUE - 1 with step 5 exceeds Long.MAX_VALUE and is refused, so the
        // count never wraps negative.
        final BigInteger result = count.add(step.abs());
        if (result.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) <= 0) {
            clonedCounter.offset = result.longValue();

            CounterStore.save(context, clonedCounter, new Callback() {
                @Override
                public void onResult(Object value) {
                    onSaved((Boolean) value);
                }

                public void onSaved(Boolean success) {
                    if (success && MainPresenter.this.view != null) {
                        final Intent intent = new Intent("me.lam.counter.action.COUNTER_CHANGED");
                        intent.putExtra("me.lam.counter.extra.COUNTER", clonedCounter);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        MainPresenter.this.view.pulse(holder.countView);
                        playTone(context, true);
                        vibrate(context);
                    }
                }
            });
        } else if (this.view != null) {
            this.view.pulse(holder.countView);
            playTone(context, false);
            vibrate(context);
        }
    }

    private void openCounterMenu() {
        // The menu gets the counter and its position in the list.
        if (view != null && counter != null)
            view.openMenu(counter, counters.indexOf(counter));
    }

    void refreshPage(int position) {
        if (view != null) {
            final Counter counter = (Counter) counters.get(position);
            final View pageView = view.getPageView(position);
            final Context context = pageView.getContext();
            final MainActivity.PageViewHolder holder = (MainActivity.PageViewHolder) pageView.getTag();

            view.showTitle(holder.titleView, counter.title, position);
            // Negative offsets are shown as 0.
            view.showCount(holder.countView, Math.max(counter.offset, 0));
            view.showIncrement(holder.pointsView, counter.step);

            // Only the selected page sets the counter that the buttons act on.
            if (view.getCurrentPage() == position)
                this.counter = counter;

            // Stores the current page each time, so loadPages can reopen it.
            CounterApplication.setLastPage(context, view.getCurrentPage());
        }
    }

    void loadPages(Context context) {
        if (view != null) {
            final int currentPage = CounterApplication.getLastPage(context);
            // Page 0 is redrawn directly. For another page, setCurrentPage changes the selection
            // and the pager's page-change listener redraws it.
            if (currentPage == 0) {
                refreshPage(0);
            } else {
                view.setCurrentPage(currentPage);
            }
        }
    }

    void handleClick(Activity activity, View v) {
        // Increment and decrement run at once. Reset and the menu go through runWithInterstitial.
        // Other ids are ignored.
        switch (v.getId()) {
            case R.id.imageButtonResetCounter:
                runWithInterstitial(activity, () -> confirmReset(v));
                break;
            case R.id.imageButtonDecrement:
                decrementCounter(v);
                break;
            case R.id.imageButtonIncrement:
                incrementCounter(v);
                break;
            case R.id.imageButtonTitleMenu:
                runWithInterstitial(activity, this::openCounterMenu);
                break;
        }
    }

    void attach(Context context) {
        this.loadInterstitial(context);

        // Registered before the counters load, so broadcasts from later saves are received.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            counterReceiver,
            new IntentFilter("me.lam.counter.action.COUNTER_CHANGED")
        );

        // Plays at maximum volume on the ring stream. detach releases it.
        toneGenerator = new ToneGenerator(
            AudioManager.STREAM_RING, ToneGenerator.MAX_VOLUME);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // The load callback pads and saves the list, which ends in view.setupPager.
        CounterStore.loadAll(context, o -> padAndSaveCounters(context, (List) o));
    }

    void detach(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(counterReceiver);

        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        vibrator = null;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // Cleared last, so the checks in pending save callbacks and the receiver skip the screen.
        view = null;
    }
}
