/*
 * Sends a debounced click to the overview fragment's handler for the unschedule button on the
 * empty-state screen. The binder is kept alongside the fragment.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClanReportsOverviewEmptyUnscheduleListener extends DebouncingOnClickListener {
  final ClanReportsOverviewFragment$$ViewBinder binder;
  final ClanReportsOverviewFragment fragment;

  ClanReportsOverviewEmptyUnscheduleListener(ClanReportsOverviewFragment$$ViewBinder binder, ClanReportsOverviewFragment target) {
    this.binder = binder;
    fragment = target;
  }

  @Override
  public void doClick(View view) {
    // This calls the empty-state handler, not unscheduleButtonListener, which the other overview
    // listener uses.
    fragment.unscheduleEmptyButtonListener();
  }
}
