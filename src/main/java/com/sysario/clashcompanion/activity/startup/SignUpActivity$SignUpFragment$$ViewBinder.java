/*
 * Binds the sign-up fragment's views. bind fills the overlay, email and password fields and
 * attaches the sign-up click listener; unbind clears the three fields again.
 */
package com.sysario.clashcompanion.activity.startup;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

/**
 * T is bound to the fragment type so the casts below can assign straight to its package-private
 * fields.
 */
public class SignUpActivity$SignUpFragment$$ViewBinder<T extends SignUpActivity$SignUpFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // Each lookup is required; a layout without one of these ids throws while binding.
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.email, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.email, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordText'");
    target.passwordText = finder.castView(view, R.id.password, "field 'passwordText'");
    view = finder.findRequiredView(source, R.id.sign_up, "method 'signUpListener'");
    // The sign-up button gets only a listener, with signUpListener named as its target method, so
    // unbind has nothing of it to clear.
    view.setOnClickListener(new SignUpClickListener(this, target));
  }

  /**
   * Clears the three fields. Code that uses them after the view is destroyed sees null.
   */
  @Override public void unbind(T target) {
    target.progressBarLayout = null;
    target.emailText = null;
    target.passwordText = null;
  }
}
