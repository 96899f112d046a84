/*
 * Hosts the leaderboards screen. It records a screen view, titles the toolbar and adds the paging
 * fragment to the container on first creation. Callers open it through createIntent.
 */
package com.sysario.clashcompanion.activity.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.util.AppLogger;

public class LeaderboardPagingActivity extends BaseActivity {

    /**
     * Package-private so the paging fragment in this package logs under the same tag.
     */
    static final String TAG = LeaderboardPagingActivity.class.getName();

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LeaderboardPagingActivity.class);
        // With CLEAR_TOP, if this activity is already in the task, the activities above it are
        // closed instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logInfo(TAG, "onCreate called");
        AnalyticsTracker.tagScreen("Leaderboards");

        getToolbar().setTitle(getString(R.string.leaderboards_title));

        // After recreation the fragment manager restores the fragment that was already in the
        // container, so adding one again would put two pagers in it.
        if (savedInstanceState == null) {
            LeaderboardPagingActivity$LeaderboardPagingFragment pagingFragment = LeaderboardPagingActivity$LeaderboardPagingFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, pagingFragment).commit();
        }
    }
}
