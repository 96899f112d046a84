/*
 * Supplies the leaderboard tab strip's indicator color. It returns the same green for every
 * position and resolves it through the fragment's current activity, so it must only be asked while
 * the fragment is attached.
 */
package com.sysario.clashcompanion.activity.leaderboard;

import android.support.v4.content.ContextCompat;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.widgets.TabColorizer;

class LeaderboardTabColorizer implements TabColorizer {

    final LeaderboardPagingActivity$LeaderboardPagingFragment fragment;

    LeaderboardTabColorizer(LeaderboardPagingActivity$LeaderboardPagingFragment leaderboardPagingFragment) {
        fragment = leaderboardPagingFragment;
    }

    @Override
    public int getIndicatorColor(int position) {
        return ContextCompat.getColor(fragment.getActivity(), R.color.landing_green);
    }
}
