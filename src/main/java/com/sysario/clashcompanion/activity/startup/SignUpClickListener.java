/*
 * Forwards a click on the bound sign-up view to the fragment's signUpListener; the debouncing base
 * class makes a quick double tap run it once.
 */
package com.sysario.clashcompanion.activity.startup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignUpClickListener extends DebouncingOnClickListener {
  final SignUpActivity$SignUpFragment$$ViewBinder binder;
  final SignUpActivity$SignUpFragment fragment;

  SignUpClickListener(SignUpActivity$SignUpFragment$$ViewBinder binder, SignUpActivity$SignUpFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.signUpListener();
  }
}
