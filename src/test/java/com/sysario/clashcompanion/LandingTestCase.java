/*
 * Helpers for tests that begin at the landing screen. startAtLanding stores a new user and drives
 * the launcher to the landing activity, and that user's token is what get sends to the local
 * server. tap, choose and row turn clicks, spinner picks and list positions into idled screen
 * state. rankChange and rowOf build the row texts the screens should show, so tests can compare
 * them with the server's own JSON.
 */
package com.sysario.clashcompanion;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sysario.clashcompanion.activity.startup.LandingActivity;
import com.sysario.clashcompanion.activity.startup.SplashActivity;
import com.sysario.clashcompanion.model.user.UserAuth;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The leaderboard, search and clan screens start from the landing screen of a logged-in user: a fresh account, then the
 * launcher activity, which loads locations and leagues and opens the landing screen.
 */
public abstract class LandingTestCase extends AppTestCase {
    /**
     * Set by startAtLanding and read by get for its token, so get must only be called after
     * startAtLanding.
     */
    protected UserAuth user;

    protected LandingActivity startAtLanding() throws IOException {
        user = signUpAndStore(newEmail(), "secret12");
        launch(SplashActivity.class);
        // Advances the clock a second so the launcher can load its data and start the landing
        // screen, which awaitNext then returns.
        idleFor(1000);
        return awaitNext();
    }

    /** Clicks the view and launches the screen it started. */
    protected <T extends Activity> T tap(View view) {
        view.performClick();
        idle();
        // The result type comes from the caller's variable, so a screen other than the expected
        // one fails with a ClassCastException at the call site.
        return next();
    }

    /** Touches the spinner (as a finger does before choosing) and picks the entry. */
    protected static void choose(Spinner spinner, int position) {
        long now = SystemClock.uptimeMillis();
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // the two-argument form: Robolectric's one-argument form also calls the listener itself,
        // on top of the spinner's own call after layout
        spinner.setSelection(position, false);
        idleFor(100);
    }

    /** The texts of the row the list shows at the adapter position (laid out on demand). */
    protected static List<String> row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(100);
        // The 100 ms idle gives the list a layout pass after scrolling, so a holder exists for the
        // position.
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The rank change text a row shows, null when the rank did not move or was unranked before. */
    protected static String rankChange(int before, int now) {
        // Example: before 5 and now 3 gives the rank-up text with 2. Before 3 and now 5 gives the
        // rank-down text with 2. Before 0 gives null.
        return before <= 0 || before == now ? null : before > now
                ? string(R.string.clan_details_clan_rank_up, before - now)
                : string(R.string.clan_details_clan_rank_down, now - before);
    }

    /** The expected texts of a row: the rank change goes second when there is one. */
    protected static List<String> rowOf(String change, String... texts) {
        List<String> out = new ArrayList<>(Arrays.asList(texts));
        if (change != null) {
            // Example: rowOf(change, "#1", "12", "Name") yields "#1", change, "12", "Name".
            out.add(1, change);
        }
        return out;
    }

    /** The server's own answer, for comparing what the screens show. */
    protected JsonElement get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestProperty("Authorization", user.getToken());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
    }
}
