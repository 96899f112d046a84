/*
 * Hosts the clan search fragment. onCreate tags the screen for analytics, sets the action bar
 * title and adds a new fragment to the container only on first creation, because after recreation
 * the fragment manager restores the existing one.
 */
package com.sysario.clashcompanion.activity.clan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

public class SearchClansActivity extends BaseActivity {

    private static final String TAG = SearchClansActivity.class.getName();

    /**
     * Carries no extras, since the search fragment takes no arguments.
     */
    public static Intent newIntent(Context context){
        return new Intent(context, SearchClansActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.logInfo(TAG, "onCreate called");
        AnalyticsTracker.tagScreen("Clan Search");

        getSupportActionBar().setTitle(getString(R.string.clan_search_header));

        if(savedInstanceState == null){
            SearchClansActivity$SearchClansFragment fragment = SearchClansActivity$SearchClansFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
