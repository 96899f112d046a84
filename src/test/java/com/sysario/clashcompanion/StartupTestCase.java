/*
 * Gives the startup and account tests helpers that begin at the launcher activity (startApp,
 * startToLogin) and imitate a process restart. It adds shortcuts to create an account on the
 * server and to fill fields and click views by id. startApp idles past the splash delay, so
 * callers can call awaitNext right after it.
 */
package com.sysario.clashcompanion;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.sysario.clashcompanion.activity.startup.LoginActivity;
import com.sysario.clashcompanion.activity.startup.SplashActivity;
import com.sysario.clashcompanion.util.AppPreferences;

import java.io.IOException;

/**
 * Starting, onboarding and the account screens begin at the launcher activity.
 */
public abstract class StartupTestCase extends AppTestCase {

    /** Launches the launcher activity and lets the splash delay pass. */
    protected SplashActivity startApp() {
        SplashActivity splash = launch(SplashActivity.class);
        // 1000 ms lets the splash delay pass, so the splash's next step has already started when
        // this returns.
        idleFor(1000);
        return splash;
    }

    /** Onboarding done, no user saved: the start opens the login screen. */
    protected LoginActivity startToLogin() {
        AppPreferences.setOnBoardingComplete(app());
        startApp();
        return awaitNext();
    }

    /** A new process: what was in memory is gone and the Application starts again. */
    protected static void restartApp() {
        // Only the in-memory copies are cleared. Stored preferences stay, so onCreate has to
        // restore the user from them, as a real new process would.
        app().setUserAuth(null);
        app().setLocations(null);
        app().setLeagues(null);
        app().onCreate();
    }

    protected static void createAccount(String email, String password) throws IOException {
        // Sends a form-encoded sign-up straight to the server, with the values encoded by enc, so
        // the account exists before any screen is used.
        post("/auth/signup", "username=" + enc(email) + "&password=" + enc(password) + "&clientId=android", null);
    }

    protected static EditText field(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.setText(text);
        return field;
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // idle() lets the click's work finish before the caller checks anything.
        idle();
    }

    protected static View root(Activity activity) {
        // The decor view is the root of the activity's whole window, so its lookups reach every
        // view on the screen.
        return activity.getWindow().getDecorView();
    }
}
