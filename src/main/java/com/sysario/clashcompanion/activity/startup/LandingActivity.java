package com.sysario.clashcompanion.activity.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.facebook.login.LoginManager;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.auth.GoogleAuthManager;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

public class LandingActivity extends BaseActivity {
  static final String TAG = LandingActivity.class.getName();

  public static Intent newIntent(Context context) {
    Intent intent = new Intent(context, LandingActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLogger.logInfo(TAG, "onCreate called");

    AnalyticsTracker.tagScreen("Landing");

    getToolbar().setTitle(getString(R.string.landing_title));

    // The action bar can be null when none is set; landing is the top screen, so no up arrow is
    // shown.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    if (savedInstanceState == null) {
      LandingActivity$LandingFragment landingFragment = LandingActivity$LandingFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, landingFragment)
          .commit();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here.
    int id = item.getItemId();
    switch (id) {
      // After logout the item still falls through to super, and that result is returned.
      case R.id.action_logout:
        logout();
        break;
      default:
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * logout the user clean up state of the app and any of the providers
   */
  private void logout() {
    // logout of Facebook
    LoginManager.getInstance().logOut();

    // logout of Google
    GoogleAuthManager.getInstance().signOut();

    // clear the logged in user
    ((ApplicationSingleton) getApplication()).clearUserAuth();

    // finish this activity and go back to the login screen
    startActivity(LoginActivity.createIntent(this));
    // Providers are signed out and the stored user is cleared first; finishing after starting
    // login keeps back from returning to this signed-out screen.
    finish();
  }
}
