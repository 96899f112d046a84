package com.sysario.clashcompanion;

import android.app.Activity;

import com.sysario.clashcompanion.activity.startup.SplashActivity;

import org.junit.Test;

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
        idleFor(1000);
        show(awaitNext());
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " shows: " + texts(activity));
    }
}
