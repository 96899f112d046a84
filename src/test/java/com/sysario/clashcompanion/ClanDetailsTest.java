/*
 * Tests the clan details screen, reached the way a user gets there: landing, clan search by tag,
 * then the result row. Every expected value is read from the server's own JSON for the same clan,
 * so the test follows the server's data rather than copying it. The list is a header row followed
 * by one row per member. The second test schedules and unschedules the daily report and checks
 * both the server and the saved user after each step.
 */
package com.sysario.clashcompanion;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysario.clashcompanion.activity.clan.ClanDetailsActivity;
import com.sysario.clashcompanion.activity.clan.SearchClansActivity;
import com.sysario.clashcompanion.activity.clan.ViewClansActivity;
import com.sysario.clashcompanion.activity.report.NewReportActivity;
import com.sysario.clashcompanion.util.AppPreferences;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A clan's details and scheduling its daily report. */
public class ClanDetailsTest extends LandingTestCase {
    /**
     * The clan every test searches for; it must exist on the server.
     */
    private static final String TAG = "#P9Y08LQ2";
    /**
     * The server's role values, in the same order as ROLE_LABELS. For example, ELDER is at index
     * 2, which maps to clan_member_role_elder.
     */
    private static final List<String> ROLES = Arrays.asList("LEADER", "CO_LEADER", "ELDER", "MEMBER");
    private static final int[] ROLE_LABELS = {R.string.clan_member_role_leader, R.string.clan_member_role_coleader,
            R.string.clan_member_role_elder, R.string.clan_member_role_member};

    @Test
    public void detailsShowTheHeaderCardAndTheRosterUnknownClanShowsTheError() throws Exception {
        ClanDetailsActivity details = openDetails();
        RecyclerView list = details.findViewById(R.id.list);
        // %23 is the URL-encoded '#' that starts the tag.
        JsonObject clan = get("/api/clans/%23P9Y08LQ2").getAsJsonObject();
        JsonArray members = clan.getAsJsonArray("memberList");

        assertEquals(string(R.string.clan_details_title), details.getSupportActionBar().getTitle().toString());
        // One more than the member count because of the header row at position 0.
        assertEquals(members.size() + 1, list.getAdapter().getItemCount());
        // Header values in screen order; the member count is shown out of 50, e.g. "37/50".
        assertEquals(Arrays.asList(clan.get("clanLevel").getAsString(), clan.get("name").getAsString(),
                clan.get("clanPoints").getAsString(), clan.get("description").getAsString(),
                clan.get("warWins").getAsString(), clan.get("warWinStreak").getAsString(),
                clan.get("members").getAsInt() + "/50", clan.get("requiredTrophies").getAsString(),
                string(R.string.clan_invitation_type_closed), string(R.string.war_frequency_unknown), TAG),
                row(list, 0));
        // the first and the last member: position, rank change (when it moved), level, name, role,
        // donated, received, trophies
        for (int i : new int[]{0, members.size() - 1}) {
            JsonObject m = members.get(i).getAsJsonObject();
            List<String> expected = rowOf(rankChange(m.get("previousClanRank").getAsInt(), m.get("clanRank").getAsInt()),
                    "#" + (i + 1), m.get("expLevel").getAsString(), m.get("name").getAsString(),
                    string(ROLE_LABELS[ROLES.indexOf(m.get("role").getAsString())]), m.get("donations").getAsString(),
                    m.get("donationsReceived").getAsString(), m.get("trophies").getAsString());
            // Member i is at adapter position i + 1 because the header comes first.
            assertEquals(expected, row(list, i + 1));
        }

        // rotated before the details arrive: they are fetched again
        ClanDetailsActivity rotated = launchAndRotate(ClanDetailsActivity.newIntent(app(), TAG));
        RecyclerView again = rotated.findViewById(R.id.list);
        // After the rotation the adapter is set only once the details have been fetched again.
        await(() -> again.getAdapter() != null);
        assertEquals(members.size() + 1, again.getAdapter().getItemCount());

        ClanDetailsActivity unknown = launch(ClanDetailsActivity.newIntent(app(), "#QQQQQQQQ"));
        assertEquals(string(R.string.error_generic), content(awaitDialog(null)));
        // No rows are laid out for the unknown clan; only the error dialog is shown.
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.list)).getChildCount());
    }

    @Test
    public void scheduleThenUnscheduleTheDailyReport() throws Exception {
        ClanDetailsActivity details = openDetails();
        RecyclerView list = details.findViewById(R.id.list);
        row(list, 0);
        // The report screen opens from the fab in the header row at position 0.
        NewReportActivity report = tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fab));
        Button button = report.findViewById(R.id.schedule);
        // The clan name is read from the server, because the report header shows it.
        String name = get("/api/clans/%23P9Y08LQ2").getAsJsonObject().get("name").getAsString();

        assertEquals(string(R.string.new_reports_title), report.getSupportActionBar().getTitle().toString());
        assertTrue(texts(report).contains(string(R.string.new_reports_header, name)));
        assertEquals(string(R.string.new_reports_schedule), button.getText().toString());

        button.performClick();
        MaterialDialog done = awaitDialog(null);
        assertEquals(string(R.string.new_reports_schedule_success), content(done));
        // The same button switches between scheduling and unscheduling, and its label changes
        // after each reply.
        assertEquals(string(R.string.new_reports_unschedule), button.getText().toString());
        // Only this clan is subscribed, because the test uses a fresh user.
        assertEquals(Collections.singletonList(TAG), subscriptions());
        assertEquals(Collections.singletonList(TAG), AppPreferences.getSavedUserAuth(app()).getSubscriptions());
        clickOk(done);

        button.performClick();
        // Waits for a dialog other than the dismissed success dialog.
        assertEquals(string(R.string.new_reports_unschedule_success), content(awaitDialog(done)));
        assertEquals(string(R.string.new_reports_schedule), button.getText().toString());
        assertTrue(subscriptions().isEmpty());
        // The saved user no longer lists the tag once it has been unscheduled.
        assertFalse(AppPreferences.getSavedUserAuth(app()).getSubscriptions().contains(TAG));
    }

    /** Landing, search by the clan's tag, the result row. */
    private ClanDetailsActivity openDetails() throws Exception {
        SearchClansActivity search = tap(startAtLanding().findViewById(R.id.search_clans));
        // The tag field is filled without the leading '#'.
        search.<EditText>findViewById(R.id.clan_tag).setText(TAG.substring(1));
        ViewClansActivity results = tap(search.findViewById(R.id.search));
        RecyclerView found = results.findViewById(R.id.list);
        // The results adapter is set only once the search has answered.
        await(() -> found.getAdapter() != null);
        row(found, 0);
        ClanDetailsActivity details = tap(found.findViewHolderForAdapterPosition(0).itemView);
        RecyclerView list = details.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        return details;
    }

    private List<String> subscriptions() throws Exception {
        List<String> out = new ArrayList<>();
        get("/api/reports/subscriptions").getAsJsonArray().forEach(e -> out.add(e.getAsString()));
        return out;
    }
}
