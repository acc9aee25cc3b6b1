/*
 * Receives the save result for a single reset counter and, when the store reports success,
 * broadcasts COUNTER_CHANGED with that counter so that receivers such as MenuPresenter rebind it.
 */
package me.lam.counter.module.menu;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.counter.Callback;
import app.counter.Counter;

class ResetCounterCallback implements Callback {
  final Counter counter;
  final Context context;

  ResetCounterCallback(MenuPresenter presenter, Counter counter, Context context) {
    this.counter = counter;
    this.context = context;
  }

  @Override
  public void onResult(Object arg) {
    // The result arrives as a Boolean; false sends nothing.
    broadcastIfSaved((Boolean) arg);
  }

  public void broadcastIfSaved(boolean succeed) {
    if (succeed) {
      Intent intent = new Intent("me.lam.counter.action.COUNTER_CHANGED");

      intent.putExtra("me.lam.counter.extra.COUNTER", counter);
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
  }

}
