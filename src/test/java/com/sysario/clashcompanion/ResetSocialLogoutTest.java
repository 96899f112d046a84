/*
 * Runs the sign-in flows that bypass the normal login form. They cover a password reset opened
 * from the mailed link, Facebook and Google login, push-token registration, and logout. Each flow
 * starts at SplashActivity and follows next or awaitNext. Server state is checked through post and
 * BackendServer's outbox and device tokens. Provider sign-in screens are never run: click returns
 * the intent the app started, and receiveResult feeds back the profile that screen would return.
 */
package com.sysario.clashcompanion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.iid.InstanceID;
import com.sysario.clashcompanion.auth.GoogleAuthManager;
import com.sysario.clashcompanion.activity.startup.LandingActivity;
import com.sysario.clashcompanion.activity.startup.LoginActivity;
import com.sysario.clashcompanion.activity.startup.ResetPasswordActivity;
import com.sysario.clashcompanion.activity.startup.SplashActivity;
import com.sysario.clashcompanion.service.GcmRegistrationIntentService;
import com.sysario.clashcompanion.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reset password from the mailed link, Facebook and Google login through the
 * stand-ins, push registration, and logging out from the landing menu.
 */
public class ResetSocialLogoutTest extends AppTestCase {

    @Test
    public void resetLinkSetsNewPasswordAndLogsIn() throws IOException {
        String email = newEmail();
        post("/auth/signup", form(email, "oldSecret1"), null);

        // The link taken from the server's outbox opens the reset screen through the splash.
        ResetPasswordActivity reset = openLink(resetLink(email), ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.password)).setText("newSecret2");
        reset.findViewById(R.id.submit).performClick();
        MaterialDialog success = awaitDialog(null);
        assertEquals(string(R.string.reset_password_success), content(success));
        // Confirming the success dialog logs the user in, saves them and moves on to landing.
        clickOk(success);

        assertEquals(LandingActivity.class, awaitNext().getClass());
        assertEquals(email, AppPreferences.getSavedUserAuth(app()).getEmail());
        // The old password must now be refused; post throws on the server's error status.
        try {
            post("/auth/login", form(email, "oldSecret1"), null);
            fail("the old password still logs in");
        } catch (IOException expected) {
            // 403 from the server
        }
        // The new password logs in, and the reply contains the email.
        assertTrue(post("/auth/login", form(email, "newSecret2"), null).contains(email));
    }

    @Test
    public void resetLinkErrors() throws IOException {
        String email = newEmail();
        post("/auth/signup", form(email, "oldSecret1"), null);
        String link = resetLink(email);
        // the link was used once already
        post("/auth/resetPassword", "token=" + Uri.parse(link).getQueryParameter("token")
                + "&password=other3&clientId=android", null);

        ResetPasswordActivity reset = openLink(link, ResetPasswordActivity.class);
        EditText password = reset.findViewById(R.id.password);
        // Submitting an empty password fails local validation: a field error, no dialog and
        // nothing sent.
        reset.findViewById(R.id.submit).performClick();
        idle();
        assertEquals(string(R.string.sign_up_password_error), String.valueOf(password.getError()));
        assertNull(ShadowDialog.getLatestDialog());

        password.setText("newSecret2");
        reset.findViewById(R.id.submit).performClick();
        // A valid password with the spent token brings the reset error dialog, no next screen and
        // no user.
        assertEquals(string(R.string.reset_password_error), content(awaitDialog(null)));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(app().getUserAuth());

        // a link without a token routes as a plain start (no user: login)
        AppPreferences.setOnBoardingComplete(app());
        // A link without a token is treated as an ordinary launch.
        openLink(BackendServer.RESET_LINK, LoginActivity.class);
    }

    @Test
    public void facebookLoginReachesLanding() {
        String email = newEmail();
        LoginActivity login = openLogin();
        // The button starts the provider's login activity, and its action shows the app went
        // through LoginManager.
        Intent facebook = click(login, R.id.log_in_facebook);
        assertEquals(LoginManager.ACTION_LOGIN, facebook.getAction());

        // An OK result carrying a profile with an email completes the login against the server.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, facebookProfile().putExtra(LoginManager.EXTRA_EMAIL, email));

        assertEquals(LandingActivity.class, awaitNext().getClass());
        assertEquals(email, app().getUserAuth().getEmail());
        // A non-empty token shows the server accepted the social login.
        assertFalse(app().getUserAuth().getToken().isEmpty());
        assertEquals(email, AppPreferences.getSavedUserAuth(app()).getEmail());
    }

    @Test
    public void googleLoginReachesLanding() {
        String email = newEmail();
        assertEquals(LandingActivity.class, googleLogin(email).getClass());
        assertEquals(email, AppPreferences.getSavedUserAuth(app()).getEmail());
    }

    /**
     * Returns the landing screen reached after a Google result carrying an email, an id and an id
     * token.
     */
    private LandingActivity googleLogin(String email) {
        LoginActivity login = openLogin();
        Intent google = click(login, R.id.log_in_google);
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, google.getAction());

        shadowOf(login).receiveResult(google, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, email)
                .putExtra(GoogleSignInApi.EXTRA_ID, "g-1")
                .putExtra(GoogleSignInApi.EXTRA_ID_TOKEN, "g-id-token"));
        return awaitNext();
    }

    @Test
    public void socialLoginWithoutAccountOrEmail() {
        LoginActivity login = openLogin();

        // Facebook cancelled, Google with no account: the user stays on the login screen
        shadowOf(login).receiveResult(click(login, R.id.log_in_facebook), Activity.RESULT_CANCELED, null);
        idle();
        shadowOf(login).receiveResult(click(login, R.id.log_in_google), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(View.GONE, login.findViewById(R.id.progress_bar_layout).getVisibility());

        // a Facebook profile that did not share an e-mail
        shadowOf(login).receiveResult(click(login, R.id.log_in_facebook), Activity.RESULT_OK, facebookProfile());
        assertEquals(string(R.string.login_facebook_email_empty), content(awaitDialog(null)));
        assertNull(app().getUserAuth());
    }

    @Test
    public void pushTokenRegisteredAfterLoginAndAtStart() throws IOException {
        String email = newEmail();
        post("/auth/signup", form(email, "secret1"), null);
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.log_in).performClick();
        assertEquals(LandingActivity.class, awaitNext().getClass());
        // Login starts the registration service, which Robolectric does not run, so
        // runStartedService runs it.
        runStartedService();
        await(() -> !server.getDeviceTokens(email).isEmpty());
        // The server must store exactly this install's token for the user.
        List<String> installToken = Collections.singletonList(pushToken());
        assertEquals(installToken, server.getDeviceTokens(email));

        // a start with a saved user
        String saved = newEmail();
        // A saved user with no login in this run: the splash itself must start registration.
        signUpAndStore(saved, "secret2");
        launch(SplashActivity.class);
        idleFor(1000);
        runStartedService();
        await(() -> !server.getDeviceTokens(saved).isEmpty());
        // Both users get the same install token because they share one device.
        assertEquals(installToken, server.getDeviceTokens(saved));
    }

    @Test
    public void logoutClearsUserAndNextStartGoesToLogin() {
        LandingActivity landing = googleLogin(newEmail());
        // The log is cleared so that the first entry under the auth manager's tag is the sign-out.
        ShadowLog.clear();

        shadowOf(landing).clickMenuItem(R.id.action_logout);
        idle();

        assertEquals("google signout successful",
                ShadowLog.getLogsForTag(GoogleAuthManager.class.getName()).get(0).msg);
        assertNull(app().getUserAuth());
        assertNull(AppPreferences.getSavedUserAuth(app()));
        assertTrue(landing.isFinishing());
        // Logout finishes landing and opens login, and a fresh start with no saved user also lands
        // on login.
        assertEquals(LoginActivity.class, next().getClass());
        launch(SplashActivity.class);
        idleFor(1000);
        assertEquals(LoginActivity.class, next().getClass());
    }

    private LoginActivity openLogin() {
        // With onboarding done and no saved user, the splash routes to login.
        AppPreferences.setOnBoardingComplete(app());
        launch(SplashActivity.class);
        idleFor(1000);
        Activity login = next();
        assertEquals(LoginActivity.class, login.getClass());
        return (LoginActivity) login;
    }

    /** Starts the app with the link, as a tap on it in the mail does. */
    private <T extends Activity> T openLink(String link, Class<T> expected) {
        // An ACTION_VIEW intent with the link's Uri, aimed at the splash, as a tap on the link in
        // the mail sends it.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app(), SplashActivity.class));
        idleFor(1000);
        Activity next = next();
        assertEquals(expected, next.getClass());
        return expected.cast(next);
    }

    private static String resetLink(String email) throws IOException {
        // Requests a reset mail, takes the latest one from the outbox and checks it was addressed
        // to this email.
        post("/auth/forgotPassword", "email=" + enc(email) + "&clientId=android", null);
        List<BackendServer.Mail> outbox = server.getOutbox();
        BackendServer.Mail mail = outbox.get(outbox.size() - 1);
        assertEquals(email, mail.to);
        return mail.link;
    }

    /** Clicks the button and returns the activity it started (the provider's sign-in). */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // Returns null when the click started nothing.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static Intent facebookProfile() {
        // The profile extras carry no email; callers add one when they need it.
        return new Intent()
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token")
                .putExtra(LoginManager.EXTRA_ID, "1001")
                .putExtra(LoginManager.EXTRA_NAME, "Test User");
    }

    /** Runs the registration service the app started, as the system would. */
    private static void runStartedService() {
        // Asserts that the next started service is the registration one, then runs its intent
        // through create, handleIntent and destroy.
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(GcmRegistrationIntentService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(GcmRegistrationIntentService.class, intent).create().handleIntent().destroy();
    }

    private static String pushToken() throws IOException {
        // Fetched the same way for the app's sender id, so it must equal the token the service
        // registered.
        return InstanceID.getInstance(app()).getToken(string(R.string.gcm_sender_id), "GCM");
    }

    private static String form(String email, String password) {
        // The URL-encoded form body that the auth endpoints take, with the android client id.
        return "username=" + enc(email) + "&password=" + enc(password) + "&clientId=android";
    }
}
