/*
 * Forwards a click on the bound forgot-password view to the fragment's submitListener;
 * ButterKnife's debouncing base class makes a quick double tap run the handler once.
 */
package com.sysario.clashcompanion.activity.startup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPasswordSubmitClickListener extends DebouncingOnClickListener {
  final ForgotPasswordActivity$ForgotPasswordFragment$$ViewBinder binder;
  final ForgotPasswordActivity$ForgotPasswordFragment fragment;

  ForgotPasswordSubmitClickListener(ForgotPasswordActivity$ForgotPasswordFragment$$ViewBinder binder, ForgotPasswordActivity$ForgotPasswordFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.submitListener();
  }
}
