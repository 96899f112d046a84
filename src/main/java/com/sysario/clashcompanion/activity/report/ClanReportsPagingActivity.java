/*
 * Hosts the clan reports screen for the clan named in the launching intent. It titles the toolbar
 * with the clan name and adds the paging fragment on first creation. On back it looks at the daily
 * reports tab. If that page exists, the activity returns RESULT_OK with a flag saying whether
 * every daily report was read, then finishes. Otherwise back works as usual.
 */
package com.sysario.clashcompanion.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.activity.fragment.ClanDailyReportsFragment;
import com.sysario.clashcompanion.model.report.ReportDiff;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;

public class ClanReportsPagingActivity extends BaseActivity {

    static final String TAG = ClanReportsPagingActivity.class.getName();

    /**
     * onCreate reads both extras under the same keys: clanTag goes to the fragment, and clanName
     * is used only in the toolbar title.
     */
    public static Intent createIntent(Context context, String clanTag, String clanName) {
        Intent intent = new Intent(context, ClanReportsPagingActivity.class);
        intent.putExtra("clanTag", clanTag);
        intent.putExtra("clanName", clanName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.logInfo(TAG, "onCreate called");
        AnalyticsTracker.tagScreen("Clan Reports");

        String clanTag = getIntent().getStringExtra("clanTag");
        String clanName = getIntent().getStringExtra("clanName");

        getToolbar().setTitle(getString(R.string.clan_report_header, clanName));

        // After recreation the fragment manager restores the fragment that was already in the
        // container, so adding one again would put two pagers in it.
        if (savedInstanceState == null) {
            ClanReportsPagingActivity$ClanReportsPagingFragment pagingFragment = ClanReportsPagingActivity$ClanReportsPagingFragment.newInstance(clanTag);
            getSupportFragmentManager().beginTransaction().add(R.id.container, pagingFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {

        // Relies on the container holding the paging fragment added in onCreate; anything else
        // there would fail the cast.
        ClanReportsPagingActivity$ClanReportsPagingFragment parentFragment = (ClanReportsPagingActivity$ClanReportsPagingFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);

        // Position 1 is the daily reports page, because the paging fragment gives its pages to the
        // adapter in the order overview, daily, live.
        ClanDailyReportsFragment fragment = (ClanDailyReportsFragment) parentFragment.getTabFragment(1);
        if (fragment != null) {
            // tell the caller whether every daily report has been read
            boolean allReportsRead = true;
            // A null list leaves the flag true, so "reportsRead" is true when no reports are
            // loaded. For example, reports [read, unread] give false, and [read, read] give true.
            if (fragment.getReports() != null) {
                for (ReportDiff report : fragment.getReports()) {
                    if (!report.isWasRead()) {
                        allReportsRead = false;
                    }
                }
            }

            // The caller only receives this result if it started the activity for a result.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("reportsRead", allReportsRead);
            setResult(RESULT_OK, returnIntent);

            finish();
        } else {
            super.onBackPressed();
        }
    }
}
