/*
 * Hosts the reset-password screen. newIntent puts the token into an extra. onCreate tags the
 * screen, retitles the toolbar and hides the up arrow, and on a fresh start passes the token to a
 * new fragment in the container.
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
 * Opened from the e-mailed reset link (through the splash): lets the user choose a new password
 * for the link's token.
 */
public class ResetPasswordActivity extends BaseActivity {
  /**
   * Package-private so the fragment can log under the same tag.
   */
  static final String TAG = ResetPasswordActivity.class.getName();

  public static Intent newIntent(Context context, String token) {
    Intent intent = new Intent(context, ResetPasswordActivity.class);
    // CLEAR_TOP: if an instance already exists in the task, the activities above it are closed and
    // that instance is brought forward.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Stored under "token", the key onCreate reads it back with.
    intent.putExtra("token", token);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLogger.logInfo(TAG, "onCreate called");

    AnalyticsTracker.tagScreen("Reset Password");

    // Set after super.onCreate, which gave the toolbar the activity label first.
    getToolbar().setTitle(getString(R.string.reset_password_title));
    // The splash is finished when this opens, so there is no screen to go up to.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    // Skipped on restore, because the framework re-creates the fragment that was already attached.
    if (savedInstanceState == null) {
      // Null if the intent has no such extra; the fragment then sends a null token.
      String token = getIntent().getStringExtra("token");
      ResetPasswordActivity$ResetPasswordFragment resetFragment = ResetPasswordActivity$ResetPasswordFragment.newInstance(token);
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, resetFragment)
          .commit();
    }
  }
}
