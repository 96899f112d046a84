/*
 * Base for all UI tests: runs activities under Robolectric and talks to one BackendServer, which
 * is started on the first test and kept in a static field for the rest of the run. Activities are
 * launched through launch, which records each ActivityController so the After hook can tear them
 * down in reverse order. Asynchronous replies arrive on Volley's threads, so await repeatedly
 * idles the main looper until a condition holds, with a 15 s limit. Helpers read dialogs and
 * on-screen text, make unique e-mails, and post forms to the server directly.
 */
package com.sysario.clashcompanion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would under Robolectric, against the backend stand-in (one server for
 * the whole test run, on the port that base_url names).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static and created once: its outbox and accounts hold data from every test in the run.
     */
    protected static BackendServer server;
    /**
     * Counter shared by all tests so that generated e-mails differ within a run.
     */
    private static final AtomicInteger users = new AtomicInteger();
    /**
     * Controllers in launch order; teardown walks it backwards so later screens are destroyed
     * before the ones below them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            // The port comes from the app's base_url resource, so the app's requests reach this
            // server.
            server = BackendServer.start(Uri.parse(string(R.string.base_url)).getPort());
        }
    }

    @After
    public void closeActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                // Each failure is swallowed so that one activity already destroyed does not stop
                // the teardown of the rest.
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
    }

    protected static ApplicationSingleton app() {
        return (ApplicationSingleton) RuntimeEnvironment.getApplication();
    }

    /**
     * Creates, starts and resumes the activity that the intent names. The activities the app has
     * finished are destroyed first, as Android would: a finished splash left alive stays on the bus.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        for (ActivityController<?> controller : controllers) {
            // The isDestroyed check keeps an activity from being destroyed twice when launch runs
            // several times.
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        try {
            // The activity class is resolved from the intent's component name, so intents captured
            // from the app can be launched as they are.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the activity and rotates it while its first requests still wait, as on a slow network. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launchAndRotate(Intent intent) {
        RequestQueue queue = RequestManager.getInstance().getRequestQueue();
        // With the shared Volley queue stopped, the requests made during create stay unsent until
        // after the recreate. The finally restarts it even if launch throws, otherwise every later
        // request in the run would hang.
        queue.stop();
        try {
            launch(intent);
            // recreate replaces the controller's activity, so the recreated instance is returned
            // and stays tracked for teardown.
            return (T) controllers.get(controllers.size() - 1).recreate().get();
        } finally {
            queue.start();
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(app(), type));
    }

    /** The next activity the app started, launched; fails when none was started. */
    protected <T extends Activity> T next() {
        // getNextStartedActivity removes the intent it returns, so each started activity is handed
        // out once.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        return launch(intent);
    }

    /** The next activity the app started, launched after waiting for it (e.g. after a reply). */
    protected <T extends Activity> T awaitNext() {
        // A one-element array lets the lambda store the intent it polled, because a lambda can
        // only capture effectively final locals.
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return launch(started[0]);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (replies come from Volley's threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper is idled before each check, so responses Volley has posted to the main
            // thread are delivered first.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A short sleep between checks gives Volley's network threads time to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a dialog shown after the given one (null: any dialog). */
    protected static MaterialDialog awaitDialog(Dialog after) {
        // getLatestDialog still returns a dialog after it is dismissed, so the previous one is
        // excluded and the match must also be showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != after
                && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    protected static String content(MaterialDialog dialog) {
        return dialog.getContentView().getText().toString();
    }

    protected static void clickOk(MaterialDialog dialog) {
        // Idling afterwards runs whatever the click posted, such as the dismissal.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    protected static String string(int resId, Object... args) {
        return app().getString(resId, args);
    }

    /** The texts of the shown TextViews, in tree order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole, but views scrolled out of the window are still listed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** A fresh e-mail for a test's own account. */
    protected static String newEmail() {
        return "user" + users.incrementAndGet() + "." + System.nanoTime() + "@example.com";
    }

    /** Signs up on the server directly and stores the user as the app does after a login. */
    protected static UserAuth signUpAndStore(String email, String password) throws IOException {
        // The signup reply body is parsed straight into a UserAuth.
        UserAuth auth = new Gson().fromJson(post("/auth/signup",
                "username=" + enc(email) + "&password=" + enc(password) + "&clientId=android", null),
                UserAuth.class);
        AppPreferences.setOnBoardingComplete(app());
        // saveUserAuth is given only the app, so the auth is set on the app first, then persisted.
        app().setUserAuth(auth);
        AppPreferences.saveUserAuth(app());
        return auth;
    }

    protected static String post(String path, String form, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            // The token goes into the Authorization header as it is, with no scheme prefix.
            c.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole body; an empty body yields "". A non-2xx
        // reply makes getInputStream throw an IOException, which fails the test.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    protected static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
