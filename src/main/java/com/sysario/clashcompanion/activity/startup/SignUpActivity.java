/*
 * Hosts the sign-up screen. onCreate tags the screen, retitles the toolbar and adds the sign-up
 * fragment on a fresh start; the base class's up arrow stays on.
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
 * Lets a new user create an account with an email and a password.
 */
public class SignUpActivity extends BaseActivity {
  /**
   * Package-private so the fragment can log under the same tag.
   */
  static final String TAG = SignUpActivity.class.getName();

  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, SignUpActivity.class);
    // CLEAR_TOP: if an instance already exists in the task, the activities above it are closed and
    // that instance is brought forward.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLogger.logInfo(TAG, "onCreate called");

    AnalyticsTracker.tagScreen("Sign Up");

    // Set after super.onCreate, which gave the toolbar the activity label first.
    getToolbar().setTitle(getString(R.string.sign_up_title));
    // Skipped on restore, because the framework re-creates the fragment that was already attached.
    if (savedInstanceState == null) {
      SignUpActivity$SignUpFragment signUpFragment = SignUpActivity$SignUpFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, signUpFragment)
          .commit();
    }
  }
}
