/*
 * Binds the forgot-password fragment's views. bind fills the overlay and email fields and attaches
 * the submit click listener; unbind clears the fields again.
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
public class ForgotPasswordActivity$ForgotPasswordFragment$$ViewBinder<T extends ForgotPasswordActivity$ForgotPasswordFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // Each lookup is required; a layout without one of these ids throws while binding.
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.email, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.email, "field 'emailText'");
    // The submit button gets a click listener but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.submit, "method 'submitListener'");
    // The description string names submitListener as the method this click is for; the listener
    // gets both the binder and the target.
    view.setOnClickListener(new ForgotPasswordSubmitClickListener(this, target));
  }

  /**
   * Clears only the two fields. Code that uses them after the view is destroyed sees null.
   */
  @Override public void unbind(T target) {
    target.progressBarLayout = null;
    target.emailText = null;
  }
}
