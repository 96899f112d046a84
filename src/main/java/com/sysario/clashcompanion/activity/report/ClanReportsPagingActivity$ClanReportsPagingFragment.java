/*
 * Builds the clan reports screen as a three-tab pager for one clan. The clan tag arrives in the
 * fragment arguments and is passed to an overview page, a daily reports page and a live page. An
 * adapter pairs these pages with labels from a string array, and the tab strip is then bound to
 * the pager. The fragment keeps the adapter so the hosting activity can reach a page by position
 * through getTabFragment.
 */
package com.sysario.clashcompanion.activity.report;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.fragment.ClanDailyReportsFragment;
import com.sysario.clashcompanion.activity.fragment.ClanReportsLiveFragment;
import com.sysario.clashcompanion.activity.fragment.ClanReportsOverviewFragment;
import com.sysario.clashcompanion.adapter.TabFragmentPagerAdapter;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.widgets.SlidingTabLayout;

public class ClanReportsPagingActivity$ClanReportsPagingFragment extends Fragment {

    @Bind(R.id.pager) ViewPager pager;
    @Bind(R.id.tab_picker) SlidingTabLayout tabLayout;

    private TabFragmentPagerAdapter pagerAdapter;

    /**
     * The tag goes into the arguments bundle, which the framework restores when it re-creates the
     * fragment. onCreateView reads it back under the same "clanTag" key.
     */
    public static ClanReportsPagingActivity$ClanReportsPagingFragment newInstance(String clanTag) {
        ClanReportsPagingActivity$ClanReportsPagingFragment fragment = new ClanReportsPagingActivity$ClanReportsPagingFragment();

        Bundle args = new Bundle();
        args.putString("clanTag", clanTag);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logInfo(ClanReportsPagingActivity.TAG, "onCreateView called");

        View rootView = getActivity().getLayoutInflater().inflate(R.layout.paging_layout, container, false);
        ButterKnife.bind(this, rootView);

        String[] tabLabels = getResources().getStringArray(R.array.clan_reports_tab_labels);

        // getArguments is null when the fragment was not built through newInstance, and this line
        // then throws.
        String clanTag = getArguments().getString("clanTag");
        ClanReportsOverviewFragment overviewFragment = ClanReportsOverviewFragment.newInstance(clanTag);
        ClanDailyReportsFragment dailyReportsFragment = ClanDailyReportsFragment.newInstance(clanTag);
        ClanReportsLiveFragment liveFragment = ClanReportsLiveFragment.newInstance(clanTag);

        // Page order is fixed: overview at position 0, daily reports at 1 and live at 2. The
        // hosting activity relies on position 1 being the daily reports page.
        pagerAdapter = new TabFragmentPagerAdapter(getFragmentManager(), tabLabels,
                overviewFragment, dailyReportsFragment, liveFragment);
        pager.setAdapter(pagerAdapter);

        tabLayout.setDistributeEvenly(true);
        tabLayout.setCustomTabColorizer(new ClanReportsPagingColorProvider(this));
        tabLayout.setViewPager(pager);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.logInfo(ClanReportsPagingActivity.TAG, "onDestroyView called");
    }

    /**
     * Returns whatever the adapter's getItem gives for that position. pagerAdapter is only set
     * once onCreateView has run, so calling this earlier throws.
     */
    public Fragment getTabFragment(int position) {
        return pagerAdapter.getItem(position);
    }
}
