/*
 * Operations MainPresenter calls on its screen: building and paging the counter pager, writing a
 * page's title, count and step, pulsing the count, and opening a counter's menu.
 */
package me.lam.counter.module.main;

import android.view.View;
import android.widget.TextView;

import app.counter.Counter;

interface MainView {
    void showIncrement(TextView textViewIncrement, long increment);

    void showCount(TextView textViewCount, long count);

    void showTitle(TextView textViewTitle, String title, int position);

    void setupPager(int pageCount);

    View getPageView(int page);

    void openMenu(Counter counter, int position);

    void setCurrentPage(int page);

    void pulse(TextView countView);

    int getCurrentPage();
}
