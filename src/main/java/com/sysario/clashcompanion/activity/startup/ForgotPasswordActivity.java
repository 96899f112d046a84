/*
 * Sets up the forgot-password screen by tagging it for analytics, titling the toolbar and placing
 * a ForgotPasswordActivity$ForgotPasswordFragment in the container on first creation; the screen's
 * own behaviour lives in that fragment.
 */
package com.sysario.clashcompanion.activity.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

/**
 * Lets a user enter their email to request a password reset.
 */
public class ForgotPasswordActivity extends BaseActivity {
  static final String TAG = ForgotPasswordActivity.class.getName();

  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, ForgotPasswordActivity.class);
    // With CLEAR_TOP, an instance already in the task is brought forward and everything above it
    // is closed.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLogger.logInfo(TAG, "onCreate called");

    AnalyticsTracker.tagScreen("Forgot Password");

    getToolbar().setTitle(getString(R.string.forgot_password_title));
    // A null bundle means a fresh start; after a configuration change the fragment manager brings
    // back the fragment it already holds.
    if (savedInstanceState == null) {
      ForgotPasswordActivity$ForgotPasswordFragment forgotPasswordFragment = ForgotPasswordActivity$ForgotPasswordFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, forgotPasswordFragment)
          .commit();
    }
  }
}
