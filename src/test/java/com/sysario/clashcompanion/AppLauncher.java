/*
 * Boots the app from SplashActivity and prints the visible text of the splash and of the activity
 * it starts next. The output is a plain log line per screen and is not checked.
 */
package com.sysario.clashcompanion;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysario.clashcompanion.activity.startup.SplashActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): runs the launcher activity in Robolectric, the app's host here,
 * against the backend stand-in, lets the splash run its startup and prints what each screen shows.
 * Not part of the test suite (its name matches no test pattern).
 */
public class AppLauncher extends AppTestCase {

    @Test
    public void start() {
        Activity splash = launch(SplashActivity.class);
        show(splash);
        // Advances the main looper clock by one second, running tasks posted with delays up to
        // then, before waiting for the next activity.
        idleFor(1000);
        show(awaitNext());
    }

    private static void show(Activity activity) {
        List<String> onScreen = new ArrayList<>();
        // Starts the walk at the decor view, so the action bar and dialogs inside the window are
        // included along with the content.
        collectOnScreen(activity.getWindow().getDecorView(), onScreen);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows: " + onScreen);
    }

    /** Texts of the shown TextViews that lie inside the window (not on pages off screen). */
    private static void collectOnScreen(View view, List<String> out) {
        // getGlobalVisibleRect returns false for a view wholly outside the window, so its whole
        // subtree is skipped, unlike collect in AppTestCase.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectOnScreen(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
