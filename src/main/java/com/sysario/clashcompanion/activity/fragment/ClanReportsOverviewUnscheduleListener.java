/*
 * Sends a debounced click on the overview fragment's unschedule button to its
 * unscheduleButtonListener. The clicked view and the stored binder are not used here.
 */
package com.sysario.clashcompanion.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClanReportsOverviewUnscheduleListener extends DebouncingOnClickListener {
  final ClanReportsOverviewFragment$$ViewBinder binder;
  final ClanReportsOverviewFragment fragment;

  ClanReportsOverviewUnscheduleListener(ClanReportsOverviewFragment$$ViewBinder binder, ClanReportsOverviewFragment target) {
    this.binder = binder;
    fragment = target;
  }

  @Override
  public void doClick(View view) {
    // This is a different handler from the one the empty-state listener calls.
    fragment.unscheduleButtonListener();
  }
}
