package me.lam.counter.module.menu;

import android.content.Context;
import android.content.Intent;

import broadcast.LocalBroadcaster;

import data.Callback;
import data.Counter;
import data.CounterStore;

import java.util.List;

/**
 * Sets every loaded counter to zero, saves them in one batch, and broadcasts each only after the
 * batch save succeeds.
 */
class ResetAllCallback implements Callback {
  final Context context;

  ResetAllCallback(MenuPresenter presenter, Context context) {
    this.context = context;
  }

  @Override
  public void onResult(Object arg) {
    resetAll((List<Counter>) arg);
  }

  public void resetAll(List<Counter> counters) {
    // An empty list sends no save and no broadcast.
    if (!counters.isEmpty()) {
      for (Counter counter : counters) {
        counter.number = 0;
      }
      CounterStore.saveAll(
          context,
          counters,
          (Callback) result -> {
            if ((Boolean) result) {
              for (Counter counter : counters) {
                // One change broadcast per counter; each presenter keeps only the counter equal to
                // its own.
                Intent intent = new Intent("example.counter.action.COUNTER_CHANGED");

                intent.putExtra("example.counter.extra.COUNTER", counter);
                LocalBroadcaster.getInstance(context).sendBroadcast(intent);
              }
            }
          });
    }
  }
}
