package com.sysario.clashcompanion.activity.startup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base drops rapid repeat clicks, then forwards the submit click to the
 * fragment's submitListener.
 */
class ForgotPasswordSubmitClickListener extends DebouncingOnClickListener {
  final ForgotPasswordActivity$SignUpFragment$$ViewBinder binder;
  final ForgotPasswordActivity$SignUpFragment fragment;

  ForgotPasswordSubmitClickListener(ForgotPasswordActivity$SignUpFragment$$ViewBinder binder, ForgotPasswordActivity$SignUpFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.submitListener();
  }
}
