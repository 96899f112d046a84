/*
 * Hosts the settings fragment under a toolbar titled from settings_title and tags the screen for
 * analytics; TAG is shared with the fragment and the share callback for their log lines.
 */
package com.sysario.clashcompanion.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

public class SettingsActivity extends BaseActivity {
  static final String TAG = SettingsActivity.class.getName();

  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, SettingsActivity.class);
    // CLEAR_TOP reuses an instance already in the task and closes the activities above it.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLogger.logInfo(TAG, "onCreate called");

    AnalyticsTracker.tagScreen("Settings");

    getToolbar().setTitle(getString(R.string.settings_title));
    // On recreation the fragment manager restores the fragment itself, so adding it again would
    // stack a second copy.
    if (savedInstanceState == null) {
      SettingsActivity$SettingsFragment settingsFragment = SettingsActivity$SettingsFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, settingsFragment)
          .commit();
    }
  }
}
