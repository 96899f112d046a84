/*
 * Checks the pure ReportFormatter helpers behind a report's changes and the overview charts' axes.
 * It also checks the two comparators that order the report lists. Every input is built from JSON
 * with one Gson: clan() writes a report whose clanDiff holds the given initial/final pairs, and
 * reports() parses several into a list. The class uses the Robolectric runner directly, not a
 * shared base class.
 */
package com.sysario.clashcompanion;

import com.google.gson.Gson;
import com.sysario.clashcompanion.model.comparator.ClanReportComparator;
import com.sysario.clashcompanion.model.comparator.ReportDateComparator;
import com.sysario.clashcompanion.model.report.ClanReport;
import com.sysario.clashcompanion.model.report.ReportDiff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.sysario.clashcompanion.format.ReportFormatter.getDifferenceClamped;
import static com.sysario.clashcompanion.format.ReportFormatter.getMembersRange;
import static com.sysario.clashcompanion.format.ReportFormatter.getMinClanPoints;
import static com.sysario.clashcompanion.format.ReportFormatter.getMinMembers;
import static com.sysario.clashcompanion.format.ReportFormatter.getMinWarWinStreak;
import static com.sysario.clashcompanion.format.ReportFormatter.getMinWarWins;
import static com.sysario.clashcompanion.format.ReportFormatter.getWarWinStreakRange;
import static com.sysario.clashcompanion.format.ReportFormatter.getWarWinsRange;
import static org.junit.Assert.assertEquals;

/**
 * The rules under the reports and their tabs - a report's change computations, the overview
 * charts' axes, the report's parcel and the comparators (model/comparator).
 */
@RunWith(RobolectricTestRunner.class)
public class RulesReportsTest {
    /**
     * Shared by all tests; a Gson instance can be reused across calls.
     */
    private static final Gson GSON = new Gson();

    @Test
    public void changeCountsFromZeroAfterACounterReset() {
        // With no reset the change is final minus initial: 120 - 40 = 80.
        assertEquals(80, getDifferenceClamped(40, 120));
        assertEquals(0, getDifferenceClamped(55, 55));
        assertEquals(40, getDifferenceClamped(120, 40)); // reset in between: 40 since the reset
        // A final value of 0 after a larger initial one gives 0, the count since the reset.
        assertEquals(0, getDifferenceClamped(120, 0));
    }

    /** Axis bottoms are the lowest initial or final value; label counts follow the finals' spread. */
    @Test
    public void overviewAxesCoverEveryValueOfTheReports() {
        List<ReportDiff> diffs = reports(
                clan(900, 950, 40, 38, 100, 101, 2, 3),
                clan(950, 930, 38, 45, 101, 101, 3, 0),
                clan(930, 980, 45, 44, 101, 104, 0, 1));
        // The minimum spans initial and final values. Points 900..980 give 900, members 40, 38,
        // 38, 45, 45, 44 give 38, and the last streak pair 0/1 gives 0.
        assertEquals(900f, getMinClanPoints(diffs), 0f);
        assertEquals(38f, getMinMembers(diffs), 0f);
        assertEquals(100f, getMinWarWins(diffs), 0f);
        assertEquals(0f, getMinWarWinStreak(diffs), 0f);
        // The spread uses final values only. Members 38, 45, 44 give 7, wins 101, 101, 104 give 3,
        // and streaks 3, 0, 1 give 3. Counting initial wins as well would give 4, not 3.
        assertEquals(7, getMembersRange(diffs));
        assertEquals(3, getWarWinsRange(diffs));
        assertEquals(3, getWarWinStreakRange(diffs));
        // A single report has no spread, so the range is 0.
        assertEquals(0, getMembersRange(diffs.subList(1, 2)));
    }

    @Test
    public void myReportsListUnreadClansFirstThenByNameIgnoringCase() {
        List<ClanReport> rows = new ArrayList<>(Arrays.asList(GSON.fromJson("[{clanName:'beta',hasRead:true},"
                + "{clanName:'Zulu',hasRead:false},{clanName:'Alpha',hasRead:true},{clanName:'alpha2',hasRead:false}]",
                ClanReport[].class)));
        Collections.sort(rows, new ClanReportComparator());
        List<String> names = new ArrayList<>();
        for (ClanReport row : rows)
            names.add(row.getClanName());
        // Unread clans come first (alpha2, Zulu), then read ones (Alpha, beta). Within each group
        // names compare without case.
        assertEquals(Arrays.asList("alpha2", "Zulu", "Alpha", "beta"), names);
        ClanReport[] same = GSON.fromJson("[{clanName:'ALPHA'},{clanName:'alpha'}]", ClanReport[].class);
        // Both rows lack hasRead, so Gson leaves it false for both, and names that differ only in
        // case compare as equal.
        assertEquals(0, new ClanReportComparator().compare(same[0], same[1]));
    }

    @Test
    public void dailyReportsListNewestFirst() {
        // The extreme end dates check that the order holds at both ends of the long range, where
        // comparing by subtraction would overflow.
        List<ReportDiff> diffs = new ArrayList<>(Arrays.asList(GSON.fromJson("[{endDate:100},{endDate:"
                + Long.MAX_VALUE + "},{endDate:" + Long.MIN_VALUE + "},{endDate:200}]", ReportDiff[].class)));
        Collections.sort(diffs, new ReportDateComparator());
        List<Long> ends = new ArrayList<>();
        for (ReportDiff diff : diffs)
            ends.add(diff.getEndDate());
        // Newest first means descending end dates.
        assertEquals(Arrays.asList(Long.MAX_VALUE, 200L, 100L, Long.MIN_VALUE), ends);
        assertEquals(0, new ReportDateComparator().compare(diffs.get(1), diffs.get(1)));
    }

    private static List<ReportDiff> reports(String... clanDiffs) {
        // The JSON objects are joined into one array and parsed. The copy into an ArrayList gives
        // a modifiable list.
        return new ArrayList<>(Arrays.asList(GSON.fromJson("[" + String.join(",", clanDiffs) + "]", ReportDiff[].class)));
    }

    /** A report whose ClanDiff holds these initial/final pairs. */
    private static String clan(int points0, int points1, int members0, int members1, int wins0, int wins1,
                               int streak0, int streak1) {
        // The keys must match ClanDiff's field names; Gson ignores unknown keys, which would leave
        // those values at 0.
        return String.format("{clanDiff:{initialClanPoints:%d,finalClanPoints:%d,initialMembers:%d,finalMembers:%d,"
                + "initialWarWins:%d,finalWarWins:%d,initialWarWinStreak:%d,finalWarWinStreak:%d}}",
                points0, points1, members0, members1, wins0, wins1, streak0, streak1);
    }
}
