/*
 * Declares the calls MenuPresenter makes on its screen: filling the fields and toggles, binding
 * views, and opening other screens.
 */
package me.lam.counter.module.menu;

import app.counter.Counter;

interface MenuView {
  void setName(String name, int position);

  void setStep(long step);

  void setSoundChecked(boolean checked);

  void setNumber(long number);

  void setVibrationChecked(boolean checked);

  void openMultiCounter();

  void openHistory(Counter counter);

  void bindViews();
}
