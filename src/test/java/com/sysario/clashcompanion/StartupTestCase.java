package com.sysario.clashcompanion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sysario.clashcompanion.activity.startup.LoginActivity;
import com.sysario.clashcompanion.activity.startup.SplashActivity;
import com.sysario.clashcompanion.util.AppPreferences;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6's jobs start at the launcher activity. Android destroys a screen once the app has
 * finished it; a finished splash left alive stays on the bus and also takes the "locations" and
 * "leagues" replies meant for the login screen (it ignores the screen id). So the screens opened
 * here are destroyed once the app has finished them, as Android would.
 */
public abstract class StartupTestCase extends AppTestCase {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
    }

    /** Launches the launcher activity and lets the splash delay pass. */
    protected SplashActivity startApp() {
        SplashActivity splash = open(new Intent(app(), SplashActivity.class));
        idleFor(1000);
        return splash;
    }

    /** Onboarding done, no user saved: the start opens the login screen. */
    protected LoginActivity startToLogin() {
        AppPreferences.setOnBoardingComplete(app());
        startApp();
        return follow();
    }

    /** The next screen the app started (waiting for server replies), opened after the screens the app finished are destroyed. */
    protected <T extends Activity> T follow() {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        for (ActivityController<?> screen : screens) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        return open(started[0]);
    }

    /** A new process: what was in memory is gone and the Application starts again. */
    protected static void restartApp() {
        app().setUserAuth(null);
        app().setLocations(null);
        app().setLeagues(null);
        app().onCreate();
    }

    protected static void createAccount(String email, String password) throws IOException {
        post("/auth/signup", "username=" + enc(email) + "&password=" + enc(password) + "&clientId=android", null);
    }

    protected static EditText field(View root, int id, String text) {
        EditText field = (EditText) root.findViewById(id);
        field.setText(text);
        return field;
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            screens.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
