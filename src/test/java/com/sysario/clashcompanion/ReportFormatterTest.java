/*
 * Checks ReportFormatter's static helpers against the app context. It covers the signed change
 * texts and colours for member trophies and header totals, and the month-day labels drawn under
 * the report charts. Expected colours are resolved from the same colour resources, so the
 * comparisons hold whatever values those resources define.
 */
package com.sysario.clashcompanion;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.sysario.clashcompanion.format.ReportFormatter;
import com.sysario.clashcompanion.model.report.ReportDiff;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules of ReportFormatter behind a report's trophy and header change texts and the charts'
 * date labels (rank changes: RulesLeaderboardTest; donation resets: RulesReportsTest).
 */
public class ReportFormatterTest extends AppTestCase {

    @Test
    public void trophyAndHeaderChangeTextsAndColours() {
        Context c = app();
        // Colours are looked up through ContextCompat rather than written as numbers, so the
        // assertions follow the resource values.
        int green = ContextCompat.getColor(c, R.color.landing_green);
        int orange = ContextCompat.getColor(c, R.color.landing_orange);

        // trophies: a rise and a drop are signed counts; a final 0 (member gone) shows nothing
        assertEquals("+50", ReportFormatter.getTrophyChangeText(c, 100, 150));
        assertEquals("-50", ReportFormatter.getTrophyChangeText(c, 150, 100));
        // A final count of 0 yields null instead of "-150", so a member who has left shows no
        // trophy change at all.
        assertNull(ReportFormatter.getTrophyChangeText(c, 150, 0));
        // The increase text covers rises only: a drop from 150 to 100 gives null, while the change
        // text above gives "-50".
        assertNull(ReportFormatter.getTrophyIncreaseText(c, 150, 100));
        // An unchanged count is white, and a drop is orange; a rising trophy colour is not
        // asserted here.
        assertEquals(Color.WHITE, ReportFormatter.getTrophyChangeColor(c, 150, 150));
        assertEquals(orange, ReportFormatter.getTrophyChangeColor(c, 150, 100));

        // header totals
        assertEquals("+50", ReportFormatter.getHeaderCountText(c, 1200, 1250));
        assertEquals("-50", ReportFormatter.getHeaderCountText(c, 1250, 1200));
        // The header comparison uses green for a rise and orange for a drop.
        assertEquals(green, ReportFormatter.getComparisonColor(c, 1200, 1250));
        assertEquals(orange, ReportFormatter.getComparisonColor(c, 1250, 1200));
    }

    @Test
    public void endDateLabelsFollowTheReports() {
        ReportDiff first = new ReportDiff();
        first.setEndDate(new GregorianCalendar(2016, Calendar.DECEMBER, 31, 6, 0).getTimeInMillis());
        ReportDiff second = new ReportDiff();
        second.setEndDate(new GregorianCalendar(2017, Calendar.JANUARY, 1, 6, 0).getTimeInMillis());

        // Labels come out in list order with a one-digit month and a two-digit day, so the year
        // boundary reads "12-31" then "1-01" and carries no year.
        assertEquals(Arrays.asList("12-31", "1-01"), ReportFormatter.getEndDateLabels(Arrays.asList(first, second)));
    }
}
