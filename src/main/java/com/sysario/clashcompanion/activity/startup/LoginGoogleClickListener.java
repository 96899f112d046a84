/*
 * Forwards a click on the bound login view to the fragment's logInGoogleListener; the debouncing
 * base class makes a quick double tap run it once.
 */
package com.sysario.clashcompanion.activity.startup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginGoogleClickListener extends DebouncingOnClickListener {
  final LoginActivity$LoginFragment$$ViewBinder binder;
  final LoginActivity$LoginFragment fragment;

  LoginGoogleClickListener(LoginActivity$LoginFragment$$ViewBinder binder, LoginActivity$LoginFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.logInGoogleListener();
  }
}
