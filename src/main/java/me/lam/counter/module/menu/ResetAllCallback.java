/*
 * Completes the reset-all choice from the menu. It receives the stored counters, sets each offset
 * to 0, saves the whole list in a single call and, after a successful save, sends a
 * COUNTER_CHANGED broadcast for each counter. An empty list leads to no save and no broadcast.
 */
package me.lam.counter.module.menu;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.counter.Callback;
import app.counter.Counter;
import app.counter.CounterStore;

import java.util.List;

class ResetAllCallback implements Callback {
  final Context context;

  ResetAllCallback(MenuPresenter presenter, Context context) {
    this.context = context;
  }

  @Override
  public void onResult(Object arg) {
    // The loadAll result is expected to be a List of Counter.
    resetAll((List<Counter>) arg);
  }

  public void resetAll(List<Counter> counters) {
    if (!counters.isEmpty()) {
      for (Counter counter : counters) {
        counter.offset = 0;
      }
      CounterStore.saveAll(
          context,
          counters,
          result -> {
            if ((Boolean) result) {
              for (Counter counter : counters) {
                Intent intent = new Intent("me.lam.counter.action.COUNTER_CHANGED");

                intent.putExtra("me.lam.counter.extra.COUNTER", counter);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
              }
            }
          });
    }
  }
}
