/*
 * Broadcasts the saved counter locally under the COUNTER_CHANGED action, but only when the save
 * succeeded and the presenter still has a view. MainPresenter's own receiver then puts it into the
 * counter list and redraws its page.
 */
package me.lam.counter.module.main;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.counter.Callback;
import app.counter.Counter;

class CounterSaveCallback implements Callback {
    final MainPresenter presenter;
    final Counter counter;
    final Context context;

    CounterSaveCallback(MainPresenter presenter, Counter counter, Context context) {
        this.presenter = presenter;
        this.counter = counter;
        this.context = context;
    }

    @Override
    public void onResult(Object value) {
        // The store must report a non-null Boolean, since onSaved unboxes it in its condition.
        onSaved((Boolean) value);
    }

    public void onSaved(Boolean success) {
        // The view is null once MainPresenter.detach has run, so a save that finishes after the
        // screen is gone sends nothing.
        if (success && MainPresenter.getView(presenter) != null) {
            final Intent intent = new Intent("me.lam.counter.action.COUNTER_CHANGED");
            intent.putExtra("me.lam.counter.extra.COUNTER", counter);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
