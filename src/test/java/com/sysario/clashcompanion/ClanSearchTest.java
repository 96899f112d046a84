/*
 * Tests the clan search form against the server. The first test runs a tag search, then a search
 * by name with every advanced filter, then a search with no match. For the filtered search, the
 * expected results come from querying the server directly with the filters the form is meant to
 * produce. The second test presses search and reads the ClanSearchCriteria parcel from the started
 * intent without opening the results screen, checking which fields stay unset. Range bars are set
 * by synthetic touch drags, so a bar position stands for a value, e.g. 0.2 of a 0–50 size bar is
 * 10 members.
 */
package com.sysario.clashcompanion;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.appyvet.rangebar.RangeBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysario.clashcompanion.activity.clan.ClanDetailsActivity;
import com.sysario.clashcompanion.activity.clan.SearchClansActivity;
import com.sysario.clashcompanion.activity.clan.ViewClansActivity;
import com.sysario.clashcompanion.model.clan.ClanSearchCriteria;
import com.sysario.clashcompanion.model.location.Location;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching clans, and the search criteria the form builds. */
public class ClanSearchTest extends LandingTestCase {
    /**
     * Value the criteria's int fields hold when a filter was not set.
     */
    private static final int UNSET = Integer.MIN_VALUE;

    @Test
    public void tagAloneFindsTheClanNameAndFiltersNarrowNoMatchIsEmpty() throws Exception {
        SearchClansActivity search = tap(startAtLanding().findViewById(R.id.search_clans));
        EditText tag = search.findViewById(R.id.clan_tag);
        EditText name = search.findViewById(R.id.clan_name);

        // a tag alone: the name is not used then
        tag.setText("P9Y08LQ2");
        // A name that matches nothing; finding the clan shows that the tag alone decided the
        // search.
        name.setText("nosuchclan");
        ViewClansActivity results = tap(search.findViewById(R.id.search));
        RecyclerView list = shown(results);
        JsonObject clan = get("/api/clans/%23P9Y08LQ2").getAsJsonObject();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("#1", clan.get("clanLevel").getAsString(), clan.get("name").getAsString(),
                string(R.string.clan_invitation_type_closed), clan.get("members").getAsInt() + "/50",
                clan.get("clanPoints").getAsString()), row(list, 0));
        ClanDetailsActivity details = tap(list.findViewHolderForAdapterPosition(0).itemView);
        // The detail intent carries the tag with '#' added back.
        assertEquals("#P9Y08LQ2", details.getIntent().getStringExtra("clanTag"));

        // a name and every advanced filter
        tag.setText("");
        name.setText("knights");
        search.findViewById(R.id.advanced_search_option).performClick();
        idle();
        // The advanced filters are shown only after their option is pressed.
        assertTrue(search.findViewById(R.id.advanced_search_layout).isShown());
        Spinner locations = search.findViewById(R.id.clan_location);
        choose(locations, 9);
        assertEquals("United States", ((Location) locations.getSelectedItem()).getName());
        // The chosen war frequency index must agree with warFrequency in the expected query.
        choose(search.findViewById(R.id.war_frequency), 3);
        ((EditText) search.findViewById(R.id.clan_points)).setText("20000");
        // Dragging the level pin to the end of its bar gives minClanLevel=10 in the expected
        // query.
        drag(search.findViewById(R.id.min_clan_level), 0, 1);
        // On the 0–50 size bar, 0.2 gives 10 and 0.8 gives 40, which match minMembers and
        // maxMembers in the query.
        drag(search.findViewById(R.id.clan_size), 0, 0.2f);
        drag(search.findViewById(R.id.clan_size), 1, 0.8f);
        list = shown(tap(search.findViewById(R.id.advanced_search)));
        JsonArray expected = get("/api/clans?name=knights&locationId=32000249&warFrequency=oncePerWeek"
                + "&minClanPoints=20000&minClanLevel=10&minMembers=10&maxMembers=40&limit=200").getAsJsonArray();
        // The filters must actually narrow the results: some remain, but fewer than for the name
        // alone.
        assertTrue(expected.size() > 0 && expected.size() < get("/api/clans?name=knights").getAsJsonArray().size());
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            // Rows come in the server's order, so row i must contain the name of expected result
            // i.
            assertTrue(row(list, i).contains(expected.get(i).getAsJsonObject().get("name").getAsString()));
        }

        // no match
        name.setText("nosuchclan");
        results = tap(search.findViewById(R.id.search));
        list = shown(results);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(texts(results).contains(string(R.string.view_clans_empty)));
    }

    @Test
    public void searchCriteriaDefaults() throws Exception {
        SearchClansActivity search = tap(startAtLanding().findViewById(R.id.search_clans));
        EditText name = search.findViewById(R.id.clan_name);
        RangeBar size = search.findViewById(R.id.clan_size);

        // nothing entered: every filter (prompts, level 0, size 0..50) at its default, so no search
        search.findViewById(R.id.search).performClick();
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());

        // a name only: limit 200 and nothing else set
        name.setText(" knights ");
        ClanSearchCriteria c = criteria(search);
        assertEquals("knights", c.getName());
        // 200 is the default limit, the same one the expected query in the first test uses.
        assertEquals(200, c.getLimit());
        assertNull(c.getTag());
        assertNull(c.getWarFrequency());
        assertEquals(Arrays.asList(UNSET, UNSET, UNSET, UNSET, UNSET, UNSET, UNSET), Arrays.asList(c.getLocationId(),
                c.getMinMembers(), c.getMaxMembers(), c.getMinClanPoints(), c.getMinClanLevel(), c.getAfter(), c.getBefore()));

        // a clan size from 10 up to the top (50 means no upper bound)
        name.setText("");
        search.findViewById(R.id.advanced_search_option).performClick();
        idle();
        // Only the lower pin moves, to 0.2 × 50 = 10; the upper pin stays at 50, which leaves
        // maxMembers unset.
        drag(size, 0, 0.2f);
        c = criteria(search);
        assertEquals(Arrays.asList(10, UNSET), Arrays.asList(c.getMinMembers(), c.getMaxMembers()));
        // An empty name field gives a null name, not an empty string.
        assertNull(c.getName());
    }

    /** Drags a pin as a finger does, from one place on the bar to another (0 = its start, 1 = its end). */
    private static void drag(RangeBar bar, float from, float to) {
        // The usable track starts 16 dp in from the padding on each side. For example, with
        // density 1, no padding and a width of 400 px, left is 16 and width is 368, so 0.2 falls
        // at x = 89.6.
        float margin = 16 * bar.getResources().getDisplayMetrics().density;
        float left = bar.getPaddingLeft() + margin;
        float width = bar.getWidth() - bar.getPaddingRight() - margin - left;
        long now = SystemClock.uptimeMillis();
        // The down event lands on the pin at from; the move and up carry it to to. The three
        // events share one timestamp at y = 10.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + width * from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, left + width * to, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, left + width * to, 10, 0));
        // Idling lets the bar's listeners update the form before it is read.
        idle();
    }

    /** Presses search and returns the criteria the results screen was started with. */
    private static ClanSearchCriteria criteria(SearchClansActivity search) {
        search.findViewById(R.id.search).performClick();
        idle();
        // Consumes the started intent, so each call reads the criteria of its own press.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Fails here if the press started no activity or another screen.
        assertEquals(ViewClansActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("searchCriteria");
    }

    /** The results list, once the search has answered. */
    private static RecyclerView shown(ViewClansActivity results) {
        RecyclerView list = results.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        TextView empty = results.findViewById(R.id.list_empty);
        // The empty message is shown exactly when the list has no items.
        assertEquals(list.getAdapter().getItemCount() == 0, empty.isShown());
        return list;
    }
}
