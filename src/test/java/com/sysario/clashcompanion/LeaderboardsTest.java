/*
 * Drives the two leaderboard pages from the landing tile and checks their rows against the
 * server's JSON for the same location. The clan test covers paging in steps of 50 behind a loading
 * footer, restarting on another location until a short last page ends the paging, and opening a
 * clan from a row. The player test covers the default location, a switch to another location, and
 * a location with no players. page finds each page's root view among the activity's fragments, and
 * the two row asserts rebuild the expected texts with rowOf and rankChange.
 */
package com.sysario.clashcompanion;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysario.clashcompanion.activity.clan.ClanDetailsActivity;
import com.sysario.clashcompanion.activity.fragment.TopClansFragment;
import com.sysario.clashcompanion.activity.fragment.TopPlayersFragment;
import com.sysario.clashcompanion.activity.leaderboard.LeaderboardPagingActivity;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.net.manager.RequestManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The top clans and top players leaderboards. */
public class LeaderboardsTest extends LandingTestCase {
    /**
     * Location ids as they appear in the server's ranking paths; they choose which JSON the rows
     * are compared with.
     */
    private static final int INTERNATIONAL = 32000006, UNITED_STATES = 32000249, GERMANY = 32000094;

    @Test
    public void topClansPageByScrollingReloadForALocationAndOpenARow() throws Exception {
        LeaderboardPagingActivity board = tap(startAtLanding().findViewById(R.id.view_leaderboards));
        View page = page(board, TopClansFragment.class);
        Spinner spinner = page.findViewById(R.id.location_spinner);
        RecyclerView list = page.findViewById(R.id.list);

        assertEquals(Arrays.asList("International", "Brazil", "Dominican Republic", "France", "Germany",
                "Japan", "Spain", "United Kingdom", "United States"), names(spinner));
        // the first 50 and the loading footer
        await(() -> list.getAdapter().getItemCount() == 51);
        JsonArray top = get("/api/locations/" + INTERNATIONAL + "/rankings/clans?start=0").getAsJsonArray();
        // Row 0 is compared with the first clan of start=0, hence position 1.
        assertClanRow(row(list, 0), top.get(0).getAsJsonObject(), 1);

        // scrolling to the end shows the footer and loads the next 50
        assertTrue(row(list, 50).isEmpty());
        assertTrue(list.findViewHolderForAdapterPosition(50).itemView.findViewById(R.id.progress_bar_layout).isShown());
        // Fifty more clans plus the footer: 101.
        await(() -> list.getAdapter().getItemCount() == 101);
        top = get("/api/locations/" + INTERNATIONAL + "/rankings/clans?start=50").getAsJsonArray();
        assertClanRow(row(list, 50), top.get(0).getAsJsonObject(), 51);

        // another location starts over with its own clans: 50 and the footer, then the last 20
        choose(spinner, 8);
        await(() -> list.getAdapter().getItemCount() == 51);
        top = get("/api/locations/" + UNITED_STATES + "/rankings/clans?start=0").getAsJsonArray();
        assertClanRow(row(list, 0), top.get(0).getAsJsonObject(), 1);
        row(list, 50);
        // United States holds 70 clans: 50 from the first page and 20 from the second. A count of
        // 70 rather than 71 shows that no footer remains.
        await(() -> list.getAdapter().getItemCount() == 70);
        // the last page has come: scrolling to the end again asks for nothing more (each request
        // added takes a sequence number, and so does asking for one)
        RequestQueue queue = RequestManager.getInstance().getRequestQueue();
        int sequence = queue.getSequenceNumber();
        row(list, 60);
        row(list, 69);
        // Example: if the first read returns n, the second returns n + 1 only when scrolling to
        // rows 60 and 69 queued no request.
        assertEquals(sequence + 1, queue.getSequenceNumber());
        assertEquals(70, list.getAdapter().getItemCount());

        // Scrolls back so that row 0 has a holder before it is clicked.
        row(list, 0);
        ClanDetailsActivity details = tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Row 0 is now the top United States clan, so its tag reaches the details screen as the
        // clanTag extra.
        assertEquals("#P9Y08LQ2", details.getIntent().getStringExtra("clanTag"));
    }

    @Test
    public void topPlayersForTheDefaultAndAnotherLocationAndNone() throws Exception {
        // a location the app still lists but the server no longer knows: it has no players
        Location gone = new Gson().fromJson("{\"id\":32000999,\"name\":\"Atlantis\",\"isCountry\":true,\"countryCode\":\"AT\"}", Location.class);
        View tile = startAtLanding().findViewById(R.id.view_leaderboards);
        // The location is added to the app's shared list after the landing screen opened but
        // before the tile is tapped, so the leaderboard's spinners include it.
        app().getLocations().add(gone);
        LeaderboardPagingActivity board = tap(tile);
        ((ViewPager) board.findViewById(R.id.pager)).setCurrentItem(1);
        View page = page(board, TopPlayersFragment.class);
        Spinner spinner = page.findViewById(R.id.location_spinner);
        RecyclerView list = page.findViewById(R.id.list);
        TextView empty = page.findViewById(R.id.list_empty);

        // United States comes first here rather than International, and the list is then matched
        // against that location's rankings.
        assertEquals("United States", names(spinner).get(0));
        await(() -> list.getAdapter().getItemCount() > 0);
        JsonArray us = get("/api/locations/" + UNITED_STATES + "/rankings/players").getAsJsonArray();
        // Players arrive in one reply with no paging footer, so the item count equals the JSON
        // array's size.
        assertEquals(us.size(), list.getAdapter().getItemCount());
        assertPlayerRow(row(list, 0), us.get(0).getAsJsonObject());

        choose(spinner, names(spinner).indexOf("Germany"));
        JsonArray de = get("/api/locations/" + GERMANY + "/rankings/players").getAsJsonArray();
        await(() -> list.getAdapter().getItemCount() == de.size());
        assertPlayerRow(row(list, 0), de.get(0).getAsJsonObject());
        assertFalse(empty.isShown());

        choose(spinner, names(spinner).indexOf("Atlantis"));
        // The server has no players for this id, so the empty text appears and the adapter holds
        // nothing.
        await(empty::isShown);
        assertEquals(string(R.string.view_players_empty), empty.getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static View page(LeaderboardPagingActivity board, Class<? extends Fragment> type) {
        for (Fragment f : board.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Thrown when no fragment of the type is attached, which fails the test with the type's
        // name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> names(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            out.add(((Location) spinner.getAdapter().getItem(i)).getName());
        }
        return out;
    }

    /** position, rank change (when it moved), level, name, invitation type, members, points */
    private static void assertClanRow(List<String> row, JsonObject c, int position) {
        String type = c.get("type").getAsString();
        // OPEN and CLOSED map to their own strings and any other type maps to the invite string;
        // members are shown out of 50.
        assertEquals(rowOf(rankChange(c.get("previousRank").getAsInt(), c.get("rank").getAsInt()), "#" + position,
                c.get("clanLevel").getAsString(), c.get("name").getAsString(),
                string(type.equals("OPEN") ? R.string.clan_invitation_type_open : type.equals("CLOSED")
                        ? R.string.clan_invitation_type_closed : R.string.clan_invitation_type_invite),
                c.get("members").getAsInt() + "/50", c.get("clanPoints").getAsString()), row);
    }

    /** position, rank change (when it moved), level, name, attack wins, defense wins, trophies */
    private static void assertPlayerRow(List<String> row, JsonObject p) {
        // The position is always "#1", so this check fits only the first row.
        assertEquals(rowOf(rankChange(p.get("previousRank").getAsInt(), p.get("rank").getAsInt()), "#1",
                p.get("expLevel").getAsString(), p.get("name").getAsString(), p.get("attackWins").getAsString(),
                p.get("defenseWins").getAsString(), p.get("trophies").getAsString()), row);
    }
}
