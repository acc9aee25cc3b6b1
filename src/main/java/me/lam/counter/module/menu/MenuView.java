package me.lam.counter.module.menu;

import app.counter.Counter;

/**
 * Calls the presenter makes into the screen; it must stop making them after detach.
 */
interface MenuView {
  void setName(String name, int position);

  void setGoal(long goal);

  void setFirstChecked(boolean checked);

  void setNumber(long number);

  void setSecondChecked(boolean checked);

  void openMultiCounter();

  void openHistory(Counter counter);

  void bindViews();
}
