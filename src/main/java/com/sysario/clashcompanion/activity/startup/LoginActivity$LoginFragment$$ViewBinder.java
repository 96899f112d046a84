/*
 * Connects the login fragment to its layout. bind looks up three views by id and stores them in
 * the fragment's fields, then puts a click listener on each of five buttons; each listener is
 * built from this binder and the fragment. unbind clears the three fields only, and the listeners
 * stay on their views.
 */
package com.sysario.clashcompanion.activity.startup;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.sysario.clashcompanion.R;

public class LoginActivity$LoginFragment$$ViewBinder<T extends LoginActivity$LoginFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source. The quoted text names the field or
    // method that the view serves and appears in that error.
    view = finder.findRequiredView(source, R.id.progress_bar_layout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progress_bar_layout, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.email, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.email, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordText'");
    target.passwordText = finder.castView(view, R.id.password, "field 'passwordText'");
    // The description names logInListener, the fragment method marked @OnClick(R.id.log_in). The
    // other four buttons pair with their methods in the same way.
    view = finder.findRequiredView(source, R.id.log_in, "method 'logInListener'");
    view.setOnClickListener(
      new LoginLogInClickListener(
          this, target));
    view = finder.findRequiredView(source, R.id.log_in_facebook, "method 'logInFacebookListener'");
    view.setOnClickListener(
      new LoginFacebookClickListener(
          this, target));
    view = finder.findRequiredView(source, R.id.log_in_google, "method 'logInGoogleListener'");
    view.setOnClickListener(
      new LoginGoogleClickListener(
          this, target));
    view = finder.findRequiredView(source, R.id.sign_up, "method 'signUpListener'");
    view.setOnClickListener(
      new LoginSignUpClickListener(
          this, target));
    view = finder.findRequiredView(source, R.id.forgot_password, "method 'forgotPassword'");
    view.setOnClickListener(
      new LoginForgotPasswordClickListener(
          this, target));
  }

  @Override public void unbind(T target) {
    target.progressBarLayout = null;
    target.emailText = null;
    target.passwordText = null;
  }
}
