/*
 * Starts a newly signed-up user at the landing hub, then checks the hub's title, that locations
 * and leagues are loaded, and that each of the four tiles opens its own screen with the expected
 * title. A second test clicks the review text and inspects the intent it starts. Both tests use
 * startAtLanding and tap from LandingTestCase, so every screen is reached by real clicks on the
 * landing views.
 */
package com.sysario.clashcompanion;

import android.content.Intent;
import android.net.Uri;

import com.sysario.clashcompanion.activity.base.BaseActivity;
import com.sysario.clashcompanion.activity.clan.SearchClansActivity;
import com.sysario.clashcompanion.activity.leaderboard.LeaderboardPagingActivity;
import com.sysario.clashcompanion.activity.report.ViewReportsActivity;
import com.sysario.clashcompanion.activity.settings.SettingsActivity;
import com.sysario.clashcompanion.activity.startup.LandingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landing hub and rating the app. */
public class LandingTest extends LandingTestCase {

    @Test
    public void hubTitleAndTilesOpenTheFourScreens() throws Exception {
        LandingActivity landing = startAtLanding();
        assertEquals(string(R.string.landing_title), landing.getToolbar().getTitle().toString());
        // The launcher fills both lists before the landing screen opens, so an empty list here
        // means that loading step did not complete.
        assertTrue(app().getLocations().size() > 0 && app().getLeagues().size() > 0);

        BaseActivity screen = tap(landing.findViewById(R.id.view_leaderboards));
        assertTrue(screen instanceof LeaderboardPagingActivity);
        assertEquals(string(R.string.leaderboards_title), screen.getToolbar().getTitle().toString());

        screen = tap(landing.findViewById(R.id.search_clans));
        assertTrue(screen instanceof SearchClansActivity);
        // Unlike the other three screens, this screen's title is read from the support action bar
        // rather than getToolbar().
        assertEquals(string(R.string.clan_search_header), screen.getSupportActionBar().getTitle().toString());

        screen = tap(landing.findViewById(R.id.view_reports));
        assertTrue(screen instanceof ViewReportsActivity);
        assertEquals(string(R.string.view_reports_header), screen.getToolbar().getTitle().toString());

        screen = tap(landing.findViewById(R.id.view_settings));
        assertTrue(screen instanceof SettingsActivity);
        assertEquals(string(R.string.settings_title), screen.getToolbar().getTitle().toString());
    }

    @Test
    public void reviewTextOpensTheStoreDetailsPageOfThisApp() throws Exception {
        LandingActivity landing = startAtLanding();
        landing.findViewById(R.id.review_text).performClick();
        idle();

        // The started intent is read from the Robolectric shadow and not launched, so the test
        // compares only its action and market URI.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), intent.getData());
    }
}
