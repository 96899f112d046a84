/*
 * Hosts the new report screen for the clan passed in the intent. Every onCreate, including after
 * recreation, removes any fragment already in the container. It then adds a new one built from the
 * intent's clan details, so the container ends each creation with exactly one fragment.
 */
package com.sysario.clashcompanion.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.model.clan.ClanDetails;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

public class NewReportActivity extends BaseActivity {

    static final String TAG = NewReportActivity.class.getName();

    public static Intent createIntent(Context context, ClanDetails clanDetails) {
        Intent intent = new Intent(context, NewReportActivity.class);
        // Passed as a parcelable extra. onCreate reads it back under the same key with
        // getParcelableExtra.
        intent.putExtra("clanDetails", clanDetails);
        // With CLEAR_TOP, if this activity is already in the task, the activities above it are
        // closed instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logInfo(TAG, "onCreate called");
        AnalyticsTracker.tagScreen("New Report");

        getToolbar().setTitle(getString(R.string.new_reports_title));

        ClanDetails clanDetails = getIntent().getParcelableExtra("clanDetails");

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment parentFragment = fragmentManager.findFragmentById(R.id.container);
        if (parentFragment != null) {
            // tear down the current fragment before adding a new one
            fragmentManager.beginTransaction().remove(parentFragment).commit();
        }
        // There is no savedInstanceState check, so this add runs on every creation. The removal
        // above is what keeps a restored fragment from sitting beside the new one.
        NewReportActivity$NewReportFragment fragment = NewReportActivity$NewReportFragment.newInstance(clanDetails);

        fragmentManager.beginTransaction().add(R.id.container, fragment).commit();
    }
}
