/*
 * Exercises the reports screens end to end against the local test server. Each test signs up a
 * user, schedules clans over HTTP and stores the login. It then walks from the landing screen to
 * the list of scheduled clans and into one clan's tabbed pager. The assertions compare what
 * RecyclerViews, charts and dialogs show with what the server returns, and read state is checked
 * on the server after taps. The auth and screen fields are shared by the helpers: subscribe sets
 * auth, which every request sends, and openClan sets screen so a test can return to it after the
 * pager finishes.
 */
package com.sysario.clashcompanion;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sysario.clashcompanion.activity.clan.SearchClansActivity;
import com.sysario.clashcompanion.activity.report.ClanReportsPagingActivity;
import com.sysario.clashcompanion.activity.report.ClanReportsPagingActivity$ClanReportsPagingFragment;
import com.sysario.clashcompanion.activity.report.ReportDetailsActivity;
import com.sysario.clashcompanion.activity.report.ViewReportsActivity;
import com.sysario.clashcompanion.activity.startup.LandingActivity;
import com.sysario.clashcompanion.model.report.ClanDiff;
import com.sysario.clashcompanion.model.report.ReportDiff;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.util.AppPreferences;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.function.ToIntFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My reports, and a clan's Overview, Daily and Live tabs, from the landing
 * screen of a logged-in user whose reports are scheduled on the server.
 */
public class ReportsTest extends AppTestCase {

    /**
     * Set by subscribe; request sends its token on every call, so subscribe must run before any
     * server helper is used.
     */
    private UserAuth auth;
    /**
     * The list screen opened by openClan, kept so returnTo can deliver the pager's result back to
     * it.
     */
    private ViewReportsActivity screen;

    /** My reports: rows unread first then by name; + opens search; back after reading reloads. */
    @Test
    public void myReportsListsSubscribedClansAndReloadsAfterReading() throws IOException {
        // Three clans are needed so the list can show one fully read, one partly read and one
        // unread clan.
        JsonObject[] clans = subscribe(3);
        // by name: the first is read everywhere, the second all but its newest report
        Arrays.sort(clans, (a, b) -> name(a).compareToIgnoreCase(name(b)));
        JsonObject read = clans[0], partly = clans[1], unread = clans[2];
        // Reads are marked directly on the server, as from another device, before the app opens
        // the list.
        for (ReportDiff r : reports(tag(read)))
            readOnServer(r);
        ReportDiff[] partlyReports = reports(tag(partly));
        // Stops one short of the end, so exactly the newest report (the last, since reports come
        // oldest first) stays unread.
        for (int i = 0; i < partlyReports.length - 1; i++)
            readOnServer(partlyReports[i]);

        ViewReportsActivity screen = openReports();
        RecyclerView list = screen.findViewById(R.id.list);
        // Clans with unread reports come first and each group is ordered by name, which gives
        // partly, unread, then read.
        assertEquals(Arrays.asList(name(partly), name(unread), name(read)), column(list, R.id.clan_name));
        assertEquals(Arrays.asList(tag(partly), tag(unread), tag(read)), column(list, R.id.clan_tag));
        assertEquals(Arrays.asList(field(partly, "clanLevel"), field(unread, "clanLevel"), field(read, "clanLevel")), column(list, R.id.clan_level));
        // Only the fully read clan lacks the unread mark.
        assertEquals(Arrays.asList(true, true, false), unreadMarks(list));
        // Badges load after the text, so the test waits for one to appear on the last row.
        await(() -> ((ImageView) list.getChildAt(2).findViewById(R.id.clan_badge)).getDrawable() != null);

        screen.findViewById(R.id.fab).performClick();
        idle();
        // Consuming the search intent here means the next nextStarted call sees only the report
        // details.
        assertEquals(SearchClansActivity.class.getName(), nextStarted().getComponent().getClassName());

        list.getChildAt(0).performClick();
        idle();
        ClanReportsPagingActivity paging = next();
        assertEquals(string(R.string.clan_report_header, name(partly)), paging.getToolbar().getTitle().toString());
        RecyclerView daily = dailyList(paging);
        // Daily lists newest first, so only the top row, the one unread report, carries the mark.
        assertEquals(Arrays.asList(true, false, false, false), unreadMarks(daily));
        daily.getChildAt(0).performClick();
        // The tap marks the report read on the server before the details open; polling the server
        // avoids racing that request.
        await(() -> readOnServer(tag(partly), partlyReports[partlyReports.length - 1].getId()));
        // Drains the started details intent so it does not linger in the shadow's queue.
        nextStarted();
        returnFromReport(paging, daily, Arrays.asList(false, false, false, false));

        // Leaving the pager returns a result, and once it is delivered the list reloads with
        // partly now fully read.
        paging.onBackPressed();
        returnTo(screen, paging);
        // The list reloads asynchronously, so the new order is awaited. The read group is ordered
        // by name, so read comes before partly, as in the sort above.
        await(() -> column(list, R.id.clan_name).equals(Arrays.asList(name(unread), name(read), name(partly))));
        assertEquals(Arrays.asList(true, false, false), unreadMarks(list));
    }

    /** Overview: date range, updated time and four charts; unschedule, OK, the list lacks the clan. */
    @Test
    public void overviewChartsTheReportsAndUnscheduleLeavesTheList() throws IOException {
        // One scheduled clan is enough, and its reports become the expected chart data.
        String tag = tag(subscribe(1)[0]);
        ReportDiff[] expected = reports(tag);
        ClanReportsPagingActivity paging = openClan();
        // The tab strip shows the labels from the resource array in order.
        assertEquals(Arrays.asList(app().getResources().getStringArray(R.array.clan_reports_tab_labels)),
                texts(paging.findViewById(R.id.tab_picker)));
        View overview = tab(paging, 0).getView();
        // The Overview content becomes visible only after the reports have loaded.
        await(() -> overview.findViewById(R.id.content_available_layout).isShown());

        // Reports come oldest first, so the header range runs from the first end date to the last.
        ReportDiff first = expected[0], last = expected[expected.length - 1];
        assertEquals(string(R.string.player_report_details_subheader_multiple, format("MMMM dd, yyyy", first),
                format("MMMM dd, yyyy", last)), text(overview, R.id.header));
        // The updated time is the first report's end time, formatted in the default locale and
        // lower-cased.
        assertEquals(string(R.string.clan_report_info, format("h:mm a", first).toLowerCase(Locale.getDefault())),
                text(overview, R.id.updated_time));
        // Each chart pairs an initial and a final getter of ClanDiff. The final value is plotted,
        // and both values set the axis minimum.
        assertChart(overview, R.id.clan_points, expected, ClanDiff::getInitialClanPoints, ClanDiff::getFinalClanPoints);
        assertChart(overview, R.id.clan_members, expected, ClanDiff::getInitialMembers, ClanDiff::getFinalMembers);
        assertChart(overview, R.id.clan_wins, expected, ClanDiff::getInitialWarWins, ClanDiff::getFinalWarWins);
        assertChart(overview, R.id.clan_win_streak, expected, ClanDiff::getInitialWarWinStreak, ClanDiff::getFinalWarWinStreak);

        // The success dialog is awaited before checking that the server list is empty and that the
        // local subscriptions no longer hold the tag.
        overview.findViewById(R.id.unschedule).performClick();
        MaterialDialog dialog = awaitDialog(null);
        assertEquals(string(R.string.clan_report_unsubscribe_success), content(dialog));
        assertEquals("[]", get("/api/reports/subscriptions"));
        assertFalse(app().getUserAuth().getSubscriptions().contains(tag));
        clickOk(dialog);
        // With no clans left, the list screen shows its empty text and its adapter has no items.
        returnTo(screen, paging);
        await(() -> screen.findViewById(R.id.list_empty).isShown());
        assertEquals(string(R.string.view_reports_empty), text(screen.getWindow().getDecorView(), R.id.list_empty));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /** Daily: newest first with unread marks; a tap marks it read on the server and opens it. */
    @Test
    public void dailyTabListsReportsNewestFirstAndATapReadsOne() throws IOException {
        String tag = tag(subscribe(1)[0]);
        ReportDiff[] expected = reports(tag);
        ClanReportsPagingActivity paging = openClan();
        RecyclerView daily = dailyList(paging);
        // The expected dates are built in reverse, newest first, against the server's oldest-first
        // order.
        List<String> dates = new ArrayList<>();
        for (int i = expected.length - 1; i >= 0; i--)
            dates.add(format("MMMM dd, yyyy", expected[i]));
        assertEquals(dates, column(daily, R.id.report_date));
        assertEquals(Arrays.asList(true, true, true, true), unreadMarks(daily));
        // The second tab in the strip is selected after dailyList clicked it.
        assertTrue(((ViewGroup) ((ViewGroup) paging.findViewById(R.id.tab_picker)).getChildAt(0)).getChildAt(1).isSelected());

        // Row 1 of the newest-first list is the second newest report.
        ReportDiff second = expected[expected.length - 2];
        daily.getChildAt(1).performClick();
        await(() -> readOnServer(tag, second.getId()));
        // Only the tapped report changes; the newest one stays unread on the server.
        assertFalse(readOnServer(tag, expected[expected.length - 1].getId()));
        Intent opened = nextStarted();
        assertEquals(ReportDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The details screen receives the whole report parcelled under "report", and it is matched
        // by id.
        assertEquals(second.getId(), ((ReportDiff) opened.getParcelableExtra("report")).getId());

        // Only the second row has lost its unread mark.
        returnFromReport(paging, daily, Arrays.asList(true, false, true, true));
    }

    /** Daily's error path: a read the server refuses (unscheduled elsewhere) shows the error. */
    @Test
    public void dailyTabShowsTheErrorWhenTheServerRefusesTheRead() throws IOException {
        String tag = tag(subscribe(1)[0]);
        ClanReportsPagingActivity paging = openClan();
        RecyclerView daily = dailyList(paging);
        // The clan is unscheduled behind the app's back, so the server refuses the next read.
        post("/api/reports/unschedule", "clanTag=" + enc(tag), auth.getToken());
        daily.getChildAt(0).performClick();
        // A generic error dialog appears, yet the details screen is still started, and every mark
        // stays.
        assertEquals(string(R.string.error_generic), content(awaitDialog(null)));
        assertEquals(ReportDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        returnFromReport(paging, daily, Arrays.asList(true, true, true, true));
    }

    /** Live: the tab shows the clan's current header and roster. */
    @Test
    public void liveTabShowsTheClansHeaderAndRoster() throws IOException {
        String tag = tag(subscribe(1)[0]);
        // Fetched with the user's token straight from the server, to compare against the header
        // fields.
        JsonObject clan = JsonParser.parseString(get("/api/clans/" + enc(tag))).getAsJsonObject();
        ClanReportsPagingActivity paging = openClan();
        clickTab(paging, 2);
        RecyclerView live = awaitList(paging, 2);
        View header = live.getChildAt(0);
        assertEquals(field(clan, "name"), text(header, R.id.clan_name));
        assertEquals(tag, text(header, R.id.clan_tag_value));
        assertEquals(field(clan, "clanLevel"), text(header, R.id.clan_level));
        assertEquals(field(clan, "clanPoints"), text(header, R.id.total_points));
        assertEquals(string(R.string.view_clan_members_value, clan.get("members").getAsInt()), text(header, R.id.members_value));
        // The header's floating button is not shown in the Live tab.
        assertFalse(header.findViewById(R.id.fab).isShown());
        JsonArray roster = clan.getAsJsonArray("memberList");
        // The adapter holds the header row plus one row per member of the roster.
        assertEquals(roster.size() + 1, live.getAdapter().getItemCount());
        JsonObject top = roster.get(0).getAsJsonObject();
        // Row 1 may be off screen, so scrolling and idling bind its holder before it is read.
        live.scrollToPosition(1);
        idle();
        View row = live.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(field(top, "name"), text(row, R.id.player_name));
        // Positions are shown 1-based with a hash sign, so the first member reads "#1".
        assertEquals("#1", text(row, R.id.player_position));
        assertEquals(field(top, "trophies"), text(row, R.id.trophy_count));
    }

    /** Live left and reopened before its reply must still show the roster. */
    @Test
    public void liveTabReopenedBeforeItsReplyShowsTheRoster() throws IOException {
        String tag = tag(subscribe(1)[0]);
        int members = JsonParser.parseString(get("/api/clans/" + enc(tag))).getAsJsonObject().get("members").getAsInt();
        ClanReportsPagingActivity paging = openClan();
        // Leaving Live and coming back before its request answers must not lose the reply. The row
        // count after the second open checks that.
        clickTab(paging, 2);
        clickTab(paging, 0);
        clickTab(paging, 2);
        RecyclerView live = awaitList(paging, 2);
        assertEquals(members + 1, live.getAdapter().getItemCount());
        assertEquals(tag, text(live.getChildAt(0), R.id.clan_tag_value));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A new user with the first n US clans scheduled on the server and stored as after a login. */
    private JsonObject[] subscribe(int n) throws IOException {
        // Signs up with a fresh email and stores the login; its token authorizes every later
        // request.
        auth = signUpAndStore(newEmail(), "secret1");
        // The rankings endpoint gives clans in rank order for that location, and the first n are
        // scheduled.
        JsonArray top = JsonParser.parseString(get("/api/locations/32000249/rankings/clans?start=0")).getAsJsonArray();
        JsonObject[] clans = new JsonObject[n];
        ArrayList<String> tags = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            clans[i] = top.get(i).getAsJsonObject();
            post("/api/reports/schedule", "clanTag=" + enc(tag(clans[i])) + "&clanName=" + enc(name(clans[i])), auth.getToken());
            tags.add(tag(clans[i]));
        }
        // Mirrors the server schedule in the local user and saves it to preferences, so the app
        // sees the clans as it would after a login.
        auth.setSubscriptions(tags);
        AppPreferences.saveUserAuth(app());
        return clans;
    }

    /** Landing, then its Reports button, until the list has loaded. */
    private ViewReportsActivity openReports() {
        Activity landing = launch(LandingActivity.class);
        landing.findViewById(R.id.view_reports).performClick();
        idle();
        ViewReportsActivity screen = next();
        // Waits until the progress view is gone and either rows or the empty view show, so callers
        // always get a settled list.
        await(() -> !screen.findViewById(R.id.progress_bar_layout).isShown()
                && (((RecyclerView) screen.findViewById(R.id.list)).getChildCount() > 0
                || screen.findViewById(R.id.list_empty).isShown()));
        return screen;
    }

    private ClanReportsPagingActivity openClan() {
        // Keeps the list screen in the field for returnTo, then opens the clan in the first row.
        screen = openReports();
        ((RecyclerView) screen.findViewById(R.id.list)).getChildAt(0).performClick();
        idle();
        return next();
    }

    private static Fragment tab(ClanReportsPagingActivity paging, int position) {
        // The pager's tab fragments come from the fragment in the container, by position: 0
        // Overview, 1 Daily, 2 Live.
        return ((ClanReportsPagingActivity$ClanReportsPagingFragment) paging.getSupportFragmentManager()
                .findFragmentById(R.id.container)).getTabFragment(position);
    }

    /** Taps the tab strip's tab at that position. */
    private static void clickTab(ClanReportsPagingActivity paging, int position) {
        // The tab picker's first child is the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) paging.findViewById(R.id.tab_picker)).getChildAt(0);
        strip.getChildAt(position).performClick();
    }

    private static RecyclerView awaitList(ClanReportsPagingActivity paging, int position) {
        // A tab's fragment may have no view until it is first shown, so the wait covers both the
        // view and its bound rows.
        await(() -> tab(paging, position).getView() != null
                && ((RecyclerView) tab(paging, position).getView().findViewById(R.id.list)).getChildCount() > 0);
        return tab(paging, position).getView().findViewById(R.id.list);
    }

    private static RecyclerView dailyList(ClanReportsPagingActivity paging) {
        // Daily is selected first so its fragment builds its view before the wait.
        clickTab(paging, 1);
        return awaitList(paging, 1);
    }

    /** The finished pager's result reaches the list screen that started it. */
    private static void returnTo(ViewReportsActivity screen, ClanReportsPagingActivity paging) {
        // The pager must be finishing, and its result is handed to the list screen by hand because
        // Robolectric does not deliver it.
        assertTrue(paging.isFinishing());
        shadowOf(screen).receiveResult(paging.getIntent(), shadowOf(paging).getResultCode(),
                shadowOf(paging).getResultIntent());
        idle();
    }

    /** Back from the opened report: the pager resumes until its list shows these unread marks. */
    private static void returnFromReport(Activity paging, RecyclerView list, List<Boolean> marks) {
        // Each poll cycles pause and resume so the pager's resume path runs again, until the marks
        // match; one cycle may run before the server read lands.
        await(() -> {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(paging);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(paging);
            idle();
            return unreadMarks(list).equals(marks);
        });
    }

    private static Intent nextStarted() {
        // Takes the intent off the queue and fails if nothing was started.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only attached child views are read, so these helpers see the laid-out rows and not the
        // whole adapter.
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(text(list.getChildAt(i), id));
        return out;
    }

    private static List<Boolean> unreadMarks(RecyclerView list) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(list.getChildAt(i).findViewById(R.id.report_read_status).getVisibility() == View.VISIBLE);
        return out;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The chart draws each report's final value at its index over its end date, from the lowest value. */
    private static void assertChart(View overview, int id, ReportDiff[] reports, ToIntFunction<ClanDiff> initial,
                                    ToIntFunction<ClanDiff> last) {
        LineChart chart = overview.findViewById(id);
        List<String> labels = new ArrayList<>();
        // Starts at the largest float so the first report's values always replace it.
        float min = Float.MAX_VALUE;
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        assertEquals(reports.length, set.getEntryCount());
        for (int i = 0; i < reports.length; i++) {
            ClanDiff diff = reports[i].getClanDiff();
            labels.add(format("M-dd", reports[i]));
            // The minimum covers both initial and final values of every report. For example, a
            // clan growing from 40 to 45 members gives 40.
            min = Math.min(min, Math.min(initial.applyAsInt(diff), last.applyAsInt(diff)));
            // Each entry's x index is its position in the report array, and its value is the final
            // figure.
            assertEquals(i, set.getEntryForIndex(i).getXIndex());
            assertEquals(last.applyAsInt(diff), set.getEntryForIndex(i).getVal(), 0f);
        }
        assertEquals(labels, chart.getData().getXVals());
        // The left axis must start at that minimum, so every report's starting value lies within
        // the chart.
        assertEquals(min, chart.getAxisLeft().getAxisMinValue(), 0f);
        assertNotNull(chart.getMarkerView());
    }

    private static String format(String pattern, ReportDiff report) {
        // Formats the report's end time in the default locale, matching what the screens show
        // under the same locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(report.getEndDate()));
    }

    private static String field(JsonObject clan, String name) {
        return clan.get(name).getAsString();
    }

    private static String tag(JsonObject clan) {
        return field(clan, "tag");
    }

    private static String name(JsonObject clan) {
        return field(clan, "name");
    }

    /** The user's reports of that clan on the server, oldest first. */
    private ReportDiff[] reports(String tag) {
        // Parsed with plain Gson into ReportDiff, so the field names must match the server's JSON.
        return new Gson().fromJson(get("/api/reports/" + enc(tag)), ReportDiff[].class);
    }

    /** Whether the server holds the clan's report as read by the user. */
    private boolean readOnServer(String tag, long id) {
        // Looks the report up by id in a fresh fetch, and throws if the server has no such report.
        for (ReportDiff r : reports(tag))
            if (r.getId() == id)
                return r.isWasRead();
        throw new AssertionError("no report " + id);
    }

    /** Another device reads the report. */
    private void readOnServer(ReportDiff report) {
        // Marks the report read with the user's token, outside the app.
        request("PUT", "/api/reports/" + report.getId() + "/read");
    }

    private String get(String path) {
        return request("GET", path);
    }

    private String request(String method, String path) {
        try {
            // Every call goes to the local test server's port and carries the stored token, so
            // auth must already be set.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", auth.getToken());
            // The \A delimiter makes the scanner return the whole body as one token; an empty body
            // yields an empty string.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (IOException e) {
            // I/O failures, including error statuses that getInputStream throws for, fail the test
            // as assertion errors.
            throw new AssertionError(e);
        }
    }
}
