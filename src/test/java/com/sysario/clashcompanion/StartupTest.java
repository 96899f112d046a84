/*
 * Runs the real start from SplashActivity under Robolectric and checks where it leads in each
 * stored state. Without network it shows a retry dialog. After a fresh install it opens
 * onboarding. With onboarding done but no user it opens login. With a saved user it loads
 * locations, then leagues, then opens landing. A last test walks the onboarding pager and logs in
 * from its final page. setNetwork fakes connectivity, leaveAndReturn pauses and resumes an
 * activity around a delay, and logged searches ShadowLog for a tag's messages.
 */
package com.sysario.clashcompanion;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sysario.clashcompanion.activity.startup.LandingActivity;
import com.sysario.clashcompanion.activity.startup.LoginActivity;
import com.sysario.clashcompanion.activity.startup.OnboardingActivity;
import com.sysario.clashcompanion.activity.startup.SplashActivity;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.util.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starting the app and onboarding, run from the launcher activity. */
public class StartupTest extends StartupTestCase {

    /** Start: no network gives the retry dialog; its OK tries again; a fresh install onboards. */
    @Test
    public void noNetworkDialogRetriesThenFreshInstallGoesToOnboarding() {
        // Both Wi-Fi and mobile are marked down before the start, so the splash sees no network at
        // all.
        setNetwork(false);
        startApp();

        MaterialDialog dialog = awaitDialog(null);
        assertEquals(string(R.string.error_no_internet_title), dialog.getTitleView().getText().toString());
        assertEquals(string(R.string.error_no_internet_description), content(dialog));
        // Nothing may be launched while the dialog is up.
        assertNull(shadowOf(app()).peekNextStartedActivity());

        setNetwork(true);
        clickOk(dialog);
        // After OK with the network back, the splash delay has to pass again before onboarding
        // opens, since the onboarding flag was never set.
        idleFor(1000);
        assertTrue(awaitNext() instanceof OnboardingActivity);
    }

    /** Start: onboarding done but no user saved -> login, also after leaving during the splash delay. */
    @Test
    public void knownInstallWithoutUserGoesToLogin() {
        assertTrue(startToLogin() instanceof LoginActivity);

        SplashActivity splash = launch(SplashActivity.class);
        // Paused for 1000 ms during the splash delay and resumed: the start must still reach
        // login.
        leaveAndReturn(splash, 1000);
        idleFor(1000);
        assertTrue(awaitNext() instanceof LoginActivity);
    }

    /**
     * Start: the saved user survives a restart; the start loads locations, then leagues, opens
     * landing, and tracks the session with analytics and crash reporting set up.
     */
    @Test
    public void savedUserSurvivesRestartAndLoadsLocationsLeaguesThenLanding() throws Exception {
        String email = newEmail();
        UserAuth auth = signUpAndStore(email, "secret1");
        // restartApp drops what is in memory and runs onCreate again, so the token must come back
        // from storage.
        restartApp();
        assertEquals(auth.getToken(), app().getUserAuth().getToken());

        // left while the locations load and opened again: the load starts over
        Activity splash = startApp();
        // Paused and resumed at once, which restarts the load.
        leaveAndReturn(splash, 0);
        assertTrue(awaitNext() instanceof LandingActivity);
        // The splash finishes once landing opens, so Back does not return to it.
        assertTrue(splash.isFinishing());

        List<String> names = new ArrayList<>();
        for (Location location : app().getLocations()) {
            names.add(location.getName());
        }
        assertTrue(names.toString(), names.contains("International") && names.contains("United States"));
        assertTrue(!app().getLeagues().isEmpty());
        // These look for messages logged under the analytics and crash-reporting tags.
        assertTrue(logged("GAv4", "User Session"));
        assertTrue(logged("Crashlytics", "setUserName " + email));
    }

    /**
     * Onboarding: six pages with the indicator, the seventh is the login form; a login from it marks
     * onboarding done, and the next start skips onboarding.
     */
    @Test
    public void onboardingPagesThenLoginMarksItDone() throws Exception {
        String email = newEmail();
        createAccount(email, "secret1");
        startApp();
        OnboardingActivity onboarding = awaitNext();

        ViewPager pager = onboarding.findViewById(R.id.startup_pager);
        View indicator = onboarding.findViewById(R.id.startup_indicator);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        // Six text pages plus the login page.
        assertEquals(7, pages.getCount());
        // the login page, left far enough to lose its view, still gets its reply when back
        pager.setCurrentItem(6, false);
        idle();
        int[] pageTexts = {R.string.startup_page_1_text, R.string.startup_page_2_text,
                R.string.startup_page_3_text, R.string.startup_page_4_text,
                R.string.startup_page_5_text, R.string.startup_page_6_text};
        for (int i = 0; i < pageTexts.length; i++) {
            // Without smooth scrolling the page changes at once, and idle() lets its fragment
            // create its view.
            pager.setCurrentItem(i, false);
            idle();
            assertTrue(texts(pages.getItem(i).getView()).contains(string(pageTexts[i])));
            assertEquals(View.VISIBLE, indicator.getVisibility());
        }
        pager.setCurrentItem(6, false);
        idle();
        // The indicator hides on the login page only.
        assertEquals(View.GONE, indicator.getVisibility());

        View login = pages.getItem(6).getView();
        field(login, R.id.email, email);
        field(login, R.id.password, "secret1");
        click(login, R.id.log_in);
        assertTrue(awaitNext() instanceof LandingActivity);
        assertTrue(onboarding.isFinishing());
        // A login from onboarding must set the flag that the next start checks.
        assertTrue(AppPreferences.isOnBoardingComplete(app()));

        restartApp();
        startApp();
        // Saved user plus flag: the next start skips both onboarding and login.
        assertTrue(awaitNext() instanceof LandingActivity);
    }

    /** The user leaves the app, lets time pass, and comes back to it. */
    private static void leaveAndReturn(Activity activity, long millis) {
        // Only pause and resume run, as when the user switches away and back, without the activity
        // being stopped or destroyed.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        idleFor(millis);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    private static void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // The arguments are the detailed state, network type, subtype 0, available, and the
            // coarse state.
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }

    private static boolean logged(String tag, String text) {
        // Any message under the tag that contains the text counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
