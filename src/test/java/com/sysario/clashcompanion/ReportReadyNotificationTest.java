/*
 * Drives a cold start from a report-ready notification and checks the whole route. The splash must
 * hand straight to that clan's report pager and hold back its usual routing while the pager is
 * open. Once the pager's result comes back, it routes on to the landing screen. The reports come
 * from ReportDetailsTest.scheduleClan and are compared by count with what the Daily tab lists.
 */
package com.sysario.clashcompanion;

import android.content.Intent;

import com.sysario.clashcompanion.activity.fragment.ClanDailyReportsFragment;
import com.sysario.clashcompanion.activity.report.ClanReportsPagingActivity;
import com.sysario.clashcompanion.activity.report.ClanReportsPagingActivity$ClanReportsPagingFragment;
import com.sysario.clashcompanion.activity.startup.LandingActivity;
import com.sysario.clashcompanion.activity.startup.SplashActivity;
import com.sysario.clashcompanion.model.report.ReportDiff;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started from a "report ready" notification opens that clan's reports, and goes
 * on to the landing screen once the user leaves them.
 */
public class ReportReadyNotificationTest extends AppTestCase {

    @Test
    public void notificationOpensTheClansReports() throws IOException {
        ReportDiff[] reports = ReportDetailsTest.scheduleClan();
        Intent intent = new Intent(app(), SplashActivity.class)
                .putExtra("notificationType", "reportReady")
                .putExtra("clanTag", ReportDetailsTest.CLAN)
                .putExtra("clanName", reports[0].getClanName());
        SplashActivity splash = launch(intent);
        // Lets a second pass so the splash can act on the notification extras and start the pager.
        idleFor(1000);

        ClanReportsPagingActivity paging = next();
        assertEquals(string(R.string.clan_report_header, reports[0].getClanName()), paging.getToolbar().getTitle().toString());
        // Tab 1 of the pager's container fragment is the Daily tab, and its report list fills in
        // asynchronously, hence the await below.
        ClanDailyReportsFragment daily = (ClanDailyReportsFragment) ((ClanReportsPagingActivity$ClanReportsPagingFragment)
                paging.getSupportFragmentManager().findFragmentById(R.id.container)).getTabFragment(1);
        await(() -> daily.getReports() != null);
        assertEquals(reports.length, daily.getReports().size());
        // the splash waits for the reports screen: no routing (it would start the push service)
        // and nothing covers the reports while the user reads them
        assertNull(shadowOf(app()).getNextStartedService());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The splash stays alive underneath, because it has to receive the pager's result later.
        assertTrue(!splash.isFinishing());

        // back from the reports: the splash routes on to the landing screen
        paging.onBackPressed();
        assertTrue(paging.isFinishing());
        // Robolectric does not deliver activity results by itself, so the finished pager's result
        // is handed to the splash here; that delivery is what makes it route on.
        shadowOf(splash).receiveResult(paging.getIntent(), shadowOf(paging).getResultCode(), shadowOf(paging).getResultIntent());
        assertTrue(awaitNext() instanceof LandingActivity);
        assertTrue(splash.isFinishing());
    }
}
