/*
 * Hosts the clan details fragment for the clan tag passed as the "clanTag" extra. newIntent builds
 * that intent, and onCreate tags the screen for analytics, sets the title and adds the fragment.
 */
package com.sysario.clashcompanion.activity.clan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

public class ClanDetailsActivity extends BaseActivity {

    /**
     * Package-visible so the fragment logs under the same tag.
     */
    static final String TAG = ClanDetailsActivity.class.getName();

    public static Intent newIntent(Context context, String clanTag){
        Intent intent = new Intent(context, ClanDetailsActivity.class);
        intent.putExtra("clanTag", clanTag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.logInfo(TAG, "onCreate called");
        AnalyticsTracker.tagScreen("Clan Details");

        getSupportActionBar().setTitle(getString(R.string.clan_details_title));

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, and adding again would stack a second.
        if(savedInstanceState == null){
            String clanTag = getIntent().getStringExtra("clanTag");
            ClanDetailsActivity$ClanDetailsFragment fragment = ClanDetailsActivity$ClanDetailsFragment.newInstance(clanTag);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
