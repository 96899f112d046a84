/*
 * Hosts the clan search results. onCreate sets the title and, only on a fresh start, passes the
 * criteria from the intent extra to a new results fragment placed in the container.
 */
package com.sysario.clashcompanion.activity.clan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.model.clan.ClanSearchCriteria;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

public class ViewClansActivity extends BaseActivity {
  private static final String TAG = ViewClansActivity.class.getName();

  /**
   * Convenience factory method for creating the correct intent to produce
   * proper operation of the Activity. The Fragment expects to receive the
   * ClanSearchCriteria via the Bundle argument "searchCriteria".
   */
  public static Intent createIntent(Context context, ClanSearchCriteria searchCriteria) {
    Intent intent = new Intent(context, ViewClansActivity.class);
    intent.putExtra("searchCriteria", searchCriteria);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLogger.logInfo(TAG, "onCreate called");
    AnalyticsTracker.tagScreen("Clan Search Results");

    getSupportActionBar().setTitle(getString(R.string.view_clans_header));

    // After recreation the fragment manager restores the fragment itself, so adding another here
    // would put a second copy in the container.
    if (savedInstanceState == null) {
      ViewClansActivity$ViewClansFragment fragment = ViewClansActivity$ViewClansFragment.newInstance(
          getIntent().getParcelableExtra("searchCriteria"));
      this.getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.container, fragment)
        .commit();
    }
  }

}
