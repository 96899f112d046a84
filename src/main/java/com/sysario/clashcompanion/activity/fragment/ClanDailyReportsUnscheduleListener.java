/*
 * Passes a click, debounced by the Butter Knife base class, to the daily reports fragment's
 * unschedule handler. The binder is stored, but the clicked view is not passed on.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClanDailyReportsUnscheduleListener extends DebouncingOnClickListener {
  final ClanDailyReportsFragment$$ViewBinder binder;
  final ClanDailyReportsFragment fragment;

  ClanDailyReportsUnscheduleListener(ClanDailyReportsFragment$$ViewBinder binder, ClanDailyReportsFragment target) {
    this.binder = binder;
    fragment = target;
  }

  @Override
  public void doClick(View view) {
    // Only the fragment handles the click.
    fragment.unscheduleButtonListener();
  }
}
