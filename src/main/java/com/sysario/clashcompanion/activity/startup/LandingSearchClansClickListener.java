/*
 * Forwards a click on the bound landing view to the fragment's searchClansListener; the debouncing
 * base class ignores further taps until the current click has been handled.
 */
package com.sysario.clashcompanion.activity.startup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LandingSearchClansClickListener extends DebouncingOnClickListener {
  final LandingActivity$LandingFragment$$ViewBinder binder;
  final LandingActivity$LandingFragment fragment;

  LandingSearchClansClickListener(LandingActivity$LandingFragment$$ViewBinder binder, LandingActivity$LandingFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.searchClansListener();
  }
}
