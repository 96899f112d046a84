/*
 * End-to-end tests of the login, sign-up and forgot-password screens against the shared
 * BackendServer. Each test first registers its own account under a fresh e-mail, so tests never
 * share users. Input errors are read from the fields, server errors from the dialog the app shows.
 * Success is proved by LandingActivity opening next, by the user saved in AppPreferences, and by
 * checking the server itself. Each error dialog is dismissed with clickOk before the next step, so
 * a later awaitDialog cannot pick up a stale one.
 */
package com.sysario.clashcompanion;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sysario.clashcompanion.activity.startup.ForgotPasswordActivity;
import com.sysario.clashcompanion.activity.startup.LandingActivity;
import com.sysario.clashcompanion.activity.startup.SignUpActivity;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.util.AppPreferences;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Logging in, signing up and the forgot-password mail, from the launcher activity. */
public class AccountsTest extends StartupTestCase {

    /**
     * Log in: a bad e-mail or an empty password marks the field and sends nothing; a wrong password
     * shows the login error; the right one loads subscriptions, locations, leagues, opens landing
     * and saves the user.
     */
    @Test
    public void logInWithEmailAndPassword() throws Exception {
        String email = newEmail();
        createAccount(email, "secret1");
        View login = root(startToLogin());

        EditText emailText = field(login, R.id.email, "not-an-email");
        EditText passwordText = field(login, R.id.password, "secret1");
        click(login, R.id.log_in);
        // getError returns a CharSequence, so it is turned into a String before being compared.
        assertEquals(string(R.string.login_email_error), String.valueOf(emailText.getError()));
        field(login, R.id.email, email);
        // A password of only blanks counts as empty, so it gets the password error rather than
        // being sent.
        field(login, R.id.password, "  ");
        click(login, R.id.log_in);
        // The e-mail error is gone once a valid address is entered, even though the login still
        // fails.
        assertNull(emailText.getError());
        assertEquals(string(R.string.login_password_error), String.valueOf(passwordText.getError()));
        // The progress layout never became visible, which is the sign that no login request was
        // made for either input error.
        assertEquals(View.GONE, login.findViewById(R.id.progress_bar_layout).getVisibility());

        field(login, R.id.password, "wrong1");
        click(login, R.id.log_in);
        // This is the first dialog in this test, so null lets any shown dialog match.
        MaterialDialog error = awaitDialog(null);
        assertEquals(string(R.string.login_error), content(error));
        clickOk(error);

        field(login, R.id.password, "secret1");
        click(login, R.id.log_in);
        assertTrue(awaitNext() instanceof LandingActivity);
        UserAuth saved = AppPreferences.getSavedUserAuth(app());
        assertEquals(email, saved.getEmail());
        // The saved token must be the same one the app holds in memory after login.
        assertEquals(app().getUserAuth().getToken(), saved.getToken());
        assertNotNull(saved.getSubscriptions());
        // Both lists are filled during the login flow, before landing opens.
        assertTrue(!app().getLocations().isEmpty() && !app().getLeagues().isEmpty());
    }

    /** Sign up: a taken e-mail shows the error; a new one creates the account and logs in. */
    @Test
    public void signUp() throws Exception {
        String taken = newEmail();
        createAccount(taken, "secret1");
        click(root(startToLogin()), R.id.sign_up);
        // The explicit type argument is needed because awaitNext infers T only from its target,
        // and root takes the activity generically.
        View signUp = root(this.<SignUpActivity>awaitNext());

        field(signUp, R.id.email, taken);
        // The password set here stays in the field when only the e-mail is changed below, so the
        // account is created with secret2.
        field(signUp, R.id.password, "secret2");
        click(signUp, R.id.sign_up);
        MaterialDialog error = awaitDialog(null);
        assertEquals(string(R.string.sign_up_email_taken), content(error));
        clickOk(error);

        String email = newEmail();
        field(signUp, R.id.email, email);
        click(signUp, R.id.sign_up);
        assertTrue(awaitNext() instanceof LandingActivity);
        assertEquals(email, AppPreferences.getSavedUserAuth(app()).getEmail());
        // the server holds the new account
        assertTrue(post("/auth/login", "username=" + enc(email) + "&password=secret2", null).contains(email));
    }

    /** Forgot password: an unknown e-mail shows the error; a known one the success, and the reset link is mailed. */
    @Test
    public void forgotPassword() throws Exception {
        String email = newEmail();
        createAccount(email, "secret1");
        click(root(startToLogin()), R.id.forgot_password);
        View forgot = root(this.<ForgotPasswordActivity>awaitNext());

        // A newly generated address is not registered, so the server refuses the request.
        field(forgot, R.id.email, newEmail());
        click(forgot, R.id.submit);
        MaterialDialog error = awaitDialog(null);
        assertEquals(string(R.string.forgot_password_error), content(error));
        clickOk(error);

        field(forgot, R.id.email, email);
        click(forgot, R.id.submit);
        // Passing the dismissed error dialog makes awaitDialog wait for the new success dialog
        // instead of returning the old one.
        assertEquals(string(R.string.forgot_password_success), content(awaitDialog(error)));
        List<String> links = new ArrayList<>();
        // The outbox belongs to the server shared by the whole run, so only mail addressed to this
        // test's e-mail is counted.
        for (BackendServer.Mail mail : server.getOutbox()) {
            if (mail.to.equals(email)) {
                links.add(mail.link);
            }
        }
        // Exactly one mail must reach this address; the earlier submit for the unknown address
        // must not have mailed it.
        assertEquals(1, links.size());
        // The link itself is the failure message, so a wrong prefix shows what was sent.
        assertTrue(links.get(0), links.get(0).startsWith(BackendServer.RESET_LINK + "?token="));
    }
}
