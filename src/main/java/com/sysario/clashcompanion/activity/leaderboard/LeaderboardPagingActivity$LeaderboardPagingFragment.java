/*
 * Builds the leaderboard screen as a two-tab pager. It inflates the shared paging layout and binds
 * the pager and tab strip. It then gives the pager an adapter holding a top-clans page and a
 * top-players page, with labels from a string array, and links the tab strip to the pager with
 * evenly sized tabs and a custom colorizer. The fragment takes no arguments and keeps only the
 * bound views and the adapter.
 */
package com.sysario.clashcompanion.activity.leaderboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.fragment.TopClansFragment;
import com.sysario.clashcompanion.activity.fragment.TopPlayersFragment;
import com.sysario.clashcompanion.adapter.TabFragmentPagerAdapter;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.widgets.SlidingTabLayout;

public class LeaderboardPagingActivity$LeaderboardPagingFragment extends Fragment {

    @Bind(R.id.pager) ViewPager pager;
    @Bind(R.id.tab_picker) SlidingTabLayout tabLayout;

    private TabFragmentPagerAdapter pagerAdapter;

    public static LeaderboardPagingActivity$LeaderboardPagingFragment newInstance() {
        return new LeaderboardPagingActivity$LeaderboardPagingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logInfo(LeaderboardPagingActivity.TAG, "onCreateView called");

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.paging_layout, container, false);
        ButterKnife.bind(this, rootView);

        // The adapter receives these labels together with the pages in a fixed order: clans first,
        // then players.
        String[] tabLabels = getResources().getStringArray(R.array.leaderboards_tab_labels);

        TopClansFragment clansFragment = TopClansFragment.newInstance();
        TopPlayersFragment playersFragment = TopPlayersFragment.newInstance();
        pagerAdapter = new TabFragmentPagerAdapter(getFragmentManager(), tabLabels, clansFragment, playersFragment);
        pager.setAdapter(pagerAdapter);

        tabLayout.setDistributeEvenly(true);
        // The colorizer keeps a reference to this fragment and looks up its color through the
        // fragment's activity.
        tabLayout.setCustomTabColorizer(new LeaderboardTabColorizer(this));
        tabLayout.setViewPager(pager);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.logInfo(LeaderboardPagingActivity.TAG, "onDestroyView called");
    }
}
