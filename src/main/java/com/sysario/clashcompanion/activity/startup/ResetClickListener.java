/*
 * Forwards a click on the bound reset view to the reset-password fragment's resetListener; the
 * ButterKnife debouncing base class keeps quick repeated taps from running it twice.
 */
package com.sysario.clashcompanion.activity.startup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetClickListener extends DebouncingOnClickListener {
  final ResetPasswordActivity$ResetPasswordFragment$$ViewBinder binder;
  final ResetPasswordActivity$ResetPasswordFragment fragment;

  ResetClickListener(ResetPasswordActivity$ResetPasswordFragment$$ViewBinder binder, ResetPasswordActivity$ResetPasswordFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.resetListener();
  }
}
