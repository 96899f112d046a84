/*
 * Checks one daily report screen and a player's history screen against the report data the server
 * returns for a scheduled clan. scheduleClan signs up a user, schedules CLAN, stores the
 * subscription so the app can see it, and fetches the clan's reports.
 * reportWithJoinedLeftAndLevelUp picks the first report with a joined, a left and a levelled-up
 * member, and openReport reaches that report through real clicks from the landing screen. The
 * first test checks the header and every member row, and the second follows rows into the history
 * charts, including a rotated single-report case.
 */
package com.sysario.clashcompanion;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.sysario.clashcompanion.activity.fragment.ClanDailyReportsFragment;
import com.sysario.clashcompanion.activity.report.ClanReportsPagingActivity;
import com.sysario.clashcompanion.activity.report.ClanReportsPagingActivity$ClanReportsPagingFragment;
import com.sysario.clashcompanion.activity.report.PlayerReportDetailsActivity;
import com.sysario.clashcompanion.activity.report.ReportDetailsActivity;
import com.sysario.clashcompanion.activity.startup.LandingActivity;
import com.sysario.clashcompanion.model.report.ClanDiff;
import com.sysario.clashcompanion.model.report.MemberDiff;
import com.sysario.clashcompanion.model.report.ReportDiff;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.util.AppPreferences;
import com.sysario.clashcompanion.util.AppUtils;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One report and a player's history, from the landing screen of a user who has
 * scheduled the small clan below: its reports hold joined, left and levelled-up members.
 */
public class ReportDetailsTest extends AppTestCase {
    /** 龍の騎士団 (8 members; fixed-seed world): its first report has a joined and a left member. */
    static final String CLAN = "#PQJ22Q9P";

    @Test
    public void reportShowsHeaderMemberJoinedAndLeftRows() throws IOException {
        ReportDiff[] all = scheduleClan();
        ReportDiff report = reportWithJoinedLeftAndLevelUp(all);
        ReportDetailsActivity details = openReport(report);
        RecyclerView list = details.findViewById(R.id.list);
        // One header row comes first, then one row per member diff in the report's order.
        assertEquals(1 + report.getMemberDiffs().size(), list.getAdapter().getItemCount());

        View header = row(list, 0);
        ClanDiff clan = report.getClanDiff();
        assertEquals(report.getClanName(), text(header, R.id.clan_name));
        assertEquals(CLAN, text(header, R.id.clan_tag));
        assertEquals(AppUtils.formatDate(report.getEndDate()), text(header, R.id.report_date_value));
        assertEquals(String.valueOf(clan.getFinalClanPoints()), text(header, R.id.total_points_value));
        assertEquals(string(R.string.view_clan_members_value, clan.getFinalMembers()), text(header, R.id.members_value));
        // Each change label stays hidden when the value did not change; assertChange checks the
        // sign and colour.
        assertChange(header, R.id.total_points_changed, clan.getInitialClanPoints(), clan.getFinalClanPoints());
        assertChange(header, R.id.members_count_changed, clan.getInitialMembers(), clan.getFinalMembers());
        assertChange(header, R.id.clan_level_changed, clan.getInitialClanLevel(), clan.getFinalClanLevel());
        assertChange(header, R.id.wars_won_changed, clan.getInitialWarWins(), clan.getFinalWarWins());
        assertChange(header, R.id.war_win_streak_changed, clan.getInitialWarWinStreak(), clan.getFinalWarWinStreak());

        // leftRow stays -1 only if no member left, which reportWithJoinedLeftAndLevelUp rules out.
        int leftRow = -1;
        for (int i = 0; i < report.getMemberDiffs().size(); i++) {
            MemberDiff m = report.getMemberDiffs().get(i);
            View row = row(list, i + 1);
            assertEquals(m.getMemberName(), text(row, R.id.player_name));
            // A member who left shows only a name, because his row layout has no trophy view.
            if (!m.isStillPresent()) {
                leftRow = i + 1;
                assertNull(row.findViewById(R.id.trophy_count));
                continue;
            }
            // Positions are 1-based and match the row's adapter position.
            assertEquals(string(R.string.clan_details_member_position, String.valueOf(i + 1)), text(row, R.id.player_position));
            assertEquals(String.valueOf(m.getFinalTrophies()), text(row, R.id.trophy_count));
            // A member who joined has no role view, so the checks below cover only members present
            // at both ends.
            if (!m.isWasPresentPrior()) {
                assertNull(row.findViewById(R.id.player_role));
                continue;
            }
            assertEquals(roleLabel(m.getFinalRole()), text(row, R.id.player_role));
            assertEquals(String.valueOf(m.getFinalExpLevel()), text(row, R.id.player_exp_level));
            // Donations show the report's difference, not the running total: an initial 120 and a
            // final 150 shows 30.
            assertEquals(String.valueOf(m.getFinalDonations() - m.getInitialDonations()), text(row, R.id.troops_donated_value));
            assertEquals(String.valueOf(m.getFinalDonationsReceived() - m.getInitialDonationsReceived()), text(row, R.id.troops_received_value));
            // a rank moves up when its number goes down
            int up = m.getInitialClanRank() - m.getFinalClanRank();
            TextView rank = row.findViewById(R.id.player_rank_changed);
            assertEquals(up == 0, row.findViewById(R.id.player_rank_unchanged).getVisibility() == View.VISIBLE);
            if (up != 0) {
                assertEquals(string(up > 0 ? R.string.clan_details_clan_rank_up : R.string.clan_details_clan_rank_down, Math.abs(up)),
                        rank.getText().toString());
                assertEquals(color(up > 0), rank.getCurrentTextColor());
            }
            // a trophy drop shows the minus sign, a rise the plus sign
            TextView trophies = row.findViewById(R.id.trophy_count_changed);
            int gained = m.getFinalTrophies() - m.getInitialTrophies();
            assertEquals(gained != 0, trophies.getVisibility() == View.VISIBLE);
            if (gained != 0) {
                // Example: 1500 to 1480 trophies gives gained = -20, shown as "-20" in orange.
                assertEquals(gained > 0 ? "+" + gained : "-" + -gained,
                        trophies.getText().toString());
                assertEquals(color(gained > 0), trophies.getCurrentTextColor());
            }
            TextView level = row.findViewById(R.id.level_changed);
            int levels = m.getFinalExpLevel() - m.getInitialExpLevel();
            // Only a rise shows the level label; a zero or negative difference keeps it hidden.
            assertEquals(levels > 0, level.getVisibility() == View.VISIBLE);
            if (levels > 0) {
                assertEquals("+" + levels, level.getText().toString());
            }
        }

        // a left member's row opens that player's history
        MemberDiff left = report.getMemberDiffs().get(leftRow - 1);
        row(list, leftRow).performClick();
        idle();
        // The history intent is read from the shadow without being launched, so only its target
        // class and extras are compared.
        Intent history = shadowOf(app()).getNextStartedActivity();
        assertEquals(PlayerReportDetailsActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(left.getMemberName(), history.getStringExtra("username"));
        assertEquals(left.getTag(), history.getStringExtra("playerTag"));
        assertEquals(CLAN, history.getStringExtra("clanTag"));
    }

    @Test
    public void playerHistoryChartsTheReportsHoldingThePlayer() throws IOException {
        ReportDiff[] all = scheduleClan();
        ReportDiff report = reportWithJoinedLeftAndLevelUp(all);
        ReportDetailsActivity details = openReport(report);
        RecyclerView list = details.findViewById(R.id.list);

        // a member who is in some of the clan's reports only, and a member who left after one
        MemberDiff member = null;
        int memberRow = 0;
        MemberDiff once = null;
        int onceRow = 0;
        for (int i = 0; i < report.getMemberDiffs().size(); i++) {
            MemberDiff m = report.getMemberDiffs().get(i);
            int in = holding(all, m.getTag()).size();
            // The chosen member is in more than one report but not in all of them, and only the
            // first such member is kept. once keeps the last left member found who appears in
            // exactly one report.
            if (m.isStillPresent() && m.isWasPresentPrior() && in > 1 && in < all.length && member == null) {
                member = m;
                memberRow = i + 1;
            } else if (!m.isStillPresent() && in == 1) {
                once = m;
                onceRow = i + 1;
            }
        }
        assertNotNull(member);
        assertNotNull(once);

        row(list, memberRow).performClick();
        idle();
        PlayerReportDetailsActivity history = next();
        LineChart perDay = history.findViewById(R.id.donations_per_day_chart);
        // The charts fill only after the history reply arrives, so the test waits for data before
        // reading any text.
        await(() -> perDay.getData() != null);
        List<ReportDiff> held = holding(all, member.getTag());
        assertEquals(string(R.string.player_report_details_header, member.getMemberName(), report.getClanName()),
                text(history, R.id.header));
        // held keeps the server's report order, so its first and last entries give the two dates
        // of the subheader.
        assertEquals(string(R.string.player_report_details_subheader_multiple,
                AppUtils.formatDate(held.get(0).getEndDate()), AppUtils.formatDate(held.get(held.size() - 1).getEndDate())),
                text(history, R.id.subheader));

        LineData totals = ((LineChart) history.findViewById(R.id.donations_total_chart)).getData();
        LineChart rankChart = history.findViewById(R.id.clan_rank_chart);
        LineData trophies = ((LineChart) history.findViewById(R.id.trophies_chart)).getData();
        assertEquals(string(R.string.player_report_details_donated), perDay.getData().getDataSetByIndex(0).getLabel());
        assertEquals(string(R.string.player_report_details_received), perDay.getData().getDataSetByIndex(1).getLabel());
        // Rank 1 is the best, so the rank axis is inverted to put lower numbers higher.
        assertTrue(rankChart.getAxisLeft().isInverted());
        for (int i = 0; i < held.size(); i++) {
            MemberDiff m = member(held.get(i), member.getTag());
            assertEquals(AppUtils.formatShortDate(held.get(i).getEndDate()), perDay.getData().getXVals().get(i));
            // the report the player left in shows no donations for him
            boolean in = m.isStillPresent();
            assertEquals(in ? m.getFinalDonations() - m.getInitialDonations() : 0, value(perDay.getData(), 0, i), 0);
            assertEquals(in ? m.getFinalDonationsReceived() - m.getInitialDonationsReceived() : 0, value(perDay.getData(), 1, i), 0);
            // Totals use the final counts even in the report the player left, unlike the per-day
            // values above.
            assertEquals(m.getFinalDonations(), value(totals, 0, i), 0);
            assertEquals(m.getFinalDonationsReceived(), value(totals, 1, i), 0);
            assertEquals(m.getFinalClanRank(), value(rankChart.getData(), 0, i), 0);
            assertEquals(m.getFinalTrophies(), value(trophies, 0, i), 0);
        }
        // There is one point per held report, with no entries for reports the player is absent
        // from.
        assertEquals(held.size(), trophies.getDataSetByIndex(0).getEntryCount());

        // one report holds the player, rotated before the reply: its date alone
        history.finish();
        row(list, onceRow).performClick();
        idle();
        PlayerReportDetailsActivity single = launchAndRotate(shadowOf(app()).getNextStartedActivity());
        await(() -> ((LineChart) single.findViewById(R.id.trophies_chart)).getData() != null);
        // The only report holding this player is the opened one, so its end date alone fills the
        // subheader.
        assertEquals(string(R.string.player_report_details_subheader_one, AppUtils.formatDate(report.getEndDate())),
                text(single, R.id.subheader));
    }

    /** A fresh logged-in user who has scheduled CLAN, as the app stores it; the clan's reports. */
    static ReportDiff[] scheduleClan() throws IOException {
        UserAuth auth = signUpAndStore(newEmail(), "secret1");
        post("/api/reports/schedule", "clanTag=" + enc(CLAN) + "&clanName=" + enc("龍の騎士団"), auth.getToken());
        // The schedule is posted to the server, but the stored auth learns of it only here. Saving
        // it lets the app list the clan without signing in again.
        auth.getSubscriptions().add(CLAN);
        AppPreferences.saveUserAuth(app());
        // The reports JSON is parsed into the app's own model classes, so the test reads the same
        // fields the screens use.
        return new Gson().fromJson(get("/api/reports/" + enc(CLAN), auth.getToken()), ReportDiff[].class);
    }

    /** Landing -> My reports -> the clan -> daily tab -> the report's row. */
    private ReportDetailsActivity openReport(ReportDiff report) {
        // The user from scheduleClan is already saved, so the landing screen can be launched
        // directly.
        LandingActivity landing = launch(LandingActivity.class);
        landing.findViewById(R.id.view_reports).performClick();
        idle();
        Activity reports = next();
        RecyclerView clans = reports.findViewById(R.id.list);
        // Only CLAN is subscribed, so the list holds exactly one clan.
        await(() -> clans.getAdapter().getItemCount() == 1);
        row(clans, 0).performClick();
        idle();
        ClanReportsPagingActivity paging = next();
        ClanDailyReportsFragment daily = (ClanDailyReportsFragment) ((ClanReportsPagingActivity$ClanReportsPagingFragment)
                paging.getSupportFragmentManager().findFragmentById(R.id.container)).getTabFragment(1);
        await(() -> daily.getReports() != null && daily.getView() != null);
        int position = -1;
        for (int i = 0; i < daily.getReports().size(); i++) {
            if (daily.getReports().get(i).getId() == report.getId()) {
                position = i;
            }
        }
        row(daily.getView().findViewById(R.id.list), position).performClick();
        idle();
        return next();
    }

    static ReportDiff reportWithJoinedLeftAndLevelUp(ReportDiff[] reports) {
        for (ReportDiff r : reports) {
            boolean joined = false, left = false, levelUp = false;
            for (MemberDiff m : r.getMemberDiffs()) {
                // Each flag becomes true once any member qualifies; a level-up counts only for a
                // member present both before and after.
                joined |= !m.isWasPresentPrior();
                left |= !m.isStillPresent();
                levelUp |= m.isWasPresentPrior() && m.isStillPresent() && m.getFinalExpLevel() > m.getInitialExpLevel();
            }
            if (joined && left && levelUp) {
                return r;
            }
        }
        // Fails the test when none of the clan's reports holds all three kinds of member.
        throw new AssertionError("no such report");
    }

    private static List<ReportDiff> holding(ReportDiff[] reports, String tag) {
        List<ReportDiff> ret = new ArrayList<>();
        for (ReportDiff r : reports) {
            // Reports keep their given order, so the first and last entries are the earliest and
            // latest the server returned for the player.
            if (member(r, tag) != null) {
                ret.add(r);
            }
        }
        return ret;
    }

    private static MemberDiff member(ReportDiff report, String tag) {
        for (MemberDiff m : report.getMemberDiffs()) {
            if (m.getTag().equals(tag)) {
                return m;
            }
        }
        // Null means the tag is absent from the report, which is how holding skips that report.
        return null;
    }

    /** The adapter position's row, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Unlike LandingTestCase.row, this waits until the holder exists instead of idling a fixed
        // time, and it returns the whole row view rather than its texts.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertChange(View parent, int id, int initial, int last) {
        TextView change = parent.findViewById(id);
        assertEquals(initial != last, change.getVisibility() == View.VISIBLE);
        if (initial != last) {
            // Example: initial 10 and last 7 gives "-3" in orange; 7 to 10 gives "+3" in green.
            assertEquals((last > initial ? "+" : "-") + Math.abs(last - initial), change.getText().toString());
            assertEquals(color(last > initial), change.getCurrentTextColor());
        }
    }

    private static int color(boolean good) {
        // Green marks a gain and orange a loss.
        return ContextCompat.getColor(app(), good ? R.color.landing_green : R.color.landing_orange);
    }

    private static String roleLabel(String role) {
        int[] labels = {R.string.clan_member_role_leader, R.string.clan_member_role_coleader,
                R.string.clan_member_role_elder, R.string.clan_member_role_member};
        // The index of the role name picks the label; any other role gives index -1 and throws an
        // ArrayIndexOutOfBoundsException.
        return string(labels[Arrays.asList("LEADER", "CO_LEADER", "ELDER", "MEMBER").indexOf(role)]);
    }

    private static float value(LineData data, int set, int index) {
        // Returns the y value of the entry at the x index in the given data set.
        return data.getDataSetByIndex(set).getEntryForIndex(index).getVal();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String get(String path, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestProperty("Authorization", token);
        // The \A delimiter makes next() return the whole body as one token; an empty body makes it
        // throw NoSuchElementException.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }
}
