/*
 * Checks the ReportFormatter rules the leaderboard rows use for a rank change (colour, icon and
 * text from a previous and a current rank), and the two location filters that feed the location
 * lists. It also checks the order LocationNameComparator gives them. The locations come from a
 * lenient Gson parse of a JSON array, and the ids helper reduces each result to its ids in list
 * order, so every assertion checks order as well as content.
 */
package com.sysario.clashcompanion;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.comparator.LocationNameComparator;
import com.sysario.clashcompanion.model.location.Location;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the leaderboard, search and details screens rest on. */
public class RulesLeaderboardTest extends AppTestCase {

    @Test
    public void rankChangeColourIconAndText() {
        Context c = app();
        // 12 -> 9 moved up, 9 -> 12 down
        assertEquals(ContextCompat.getColor(c, R.color.landing_green), ReportFormatter.getRankChangeColor(c, 12, 9));
        assertEquals(R.mipmap.ic_up, ReportFormatter.getRankChangeIcon(12, 9));
        // The text takes the size of the move as its format argument, 12 - 9 = 3, and the same 3
        // for the fall from 9 to 12.
        assertEquals(c.getString(R.string.clan_details_clan_rank_up, 3), ReportFormatter.getClanRankChangeText(c, 12, 9));
        assertEquals(ContextCompat.getColor(c, R.color.landing_orange), ReportFormatter.getRankChangeColor(c, 9, 12));
        assertEquals(R.mipmap.ic_down, ReportFormatter.getRankChangeIcon(9, 12));
        assertEquals(c.getString(R.string.clan_details_clan_rank_down, 3), ReportFormatter.getClanRankChangeText(c, 9, 12));
        // unchanged, and unranked before (0): white, which the rows read as the "unchanged" mark
        for (int[] ranks : new int[][]{{5, 5}, {0, 7}}) {
            assertEquals(Color.WHITE, ReportFormatter.getRankChangeColor(c, ranks[0], ranks[1]));
            assertEquals(R.mipmap.ic_flat, ReportFormatter.getRankChangeIcon(ranks[0], ranks[1]));
            // A null text lets a row show no change line at all.
            assertNull(ReportFormatter.getClanRankChangeText(c, ranks[0], ranks[1]));
        }
    }

    @Test
    public void locationsKeepNamedThenCountriesSortedByName() {
        // Gson's fromJson reads leniently, so unquoted keys and single quotes parse. Id 2 has an
        // empty name and id 4 has none at all.
        Location[] all = new Gson().fromJson("[{id:1,name:'International',isCountry:false},{id:2,name:''},"
                + "{id:3,name:'France',isCountry:true,countryCode:'FR'},{id:4,isCountry:true},"
                + "{id:5,name:'Émirats arabes unis',isCountry:true,countryCode:'AE'},"
                + "{id:6,name:'bahamas',isCountry:true,countryCode:'BS'},"
                + "{id:7,name:'Brazil',isCountry:true,countryCode:'BR'},{id:8,name:'Europe',isCountry:false}]",
                Location[].class);

        ArrayList<Location> named = ReportFormatter.filterNamedLocations(all);
        // Ids 2 and 4 are dropped for their empty or missing names, and the rest keep their input
        // order.
        assertEquals(Arrays.asList(1, 3, 5, 6, 7, 8), ids(named));
        ArrayList<Location> countries = ReportFormatter.filterCountries(named);
        // Only isCountry entries stay, so International (1) and Europe (8) go.
        assertEquals(Arrays.asList(3, 5, 6, 7), ids(countries));
        // by name as people read it: case and accents do not put a name after "Z"
        Collections.sort(countries, new LocationNameComparator());
        // Traced: "bahamas" comes before "Brazil" despite its lower-case b, and "Émirats…" falls
        // between B and F as if it began with E, so the order is 6, 7, 5, 3.
        assertEquals(Arrays.asList(6, 7, 5, 3), ids(countries));
    }

    private static List<Integer> ids(List<Location> locations) {
        List<Integer> out = new ArrayList<>();
        for (Location l : locations) {
            out.add(l.getId());
        }
        return out;
    }
}
