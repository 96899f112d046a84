/*
 * Checks the small rules under the account and startup screens one at a time. It covers
 * FormValidator's e-mail and not-empty checks on a real EditText, BaseRequest.buildUrl's query
 * string, which network errors ErrorMessages handles itself and what text it gives, and how
 * AppPreferences stores and clears the user. Most tests call these classes directly with app() as
 * the Context. Only the 401 test runs the real start, through StartupTestCase's startApp and
 * awaitNext. storedUserRoundTrip expects an empty store when it begins.
 */
package com.sysario.clashcompanion;

import android.os.Bundle;
import android.widget.EditText;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.sysario.clashcompanion.activity.startup.LoginActivity;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.network.http.ErrorMessages;
import com.sysario.clashcompanion.requests.BaseRequest;
import com.sysario.clashcompanion.util.AppPreferences;
import com.sysario.clashcompanion.util.FormValidator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the account and startup screens rest on: form checks, query building, error branches, the stored user. */
public class RulesAccountsTest extends StartupTestCase {

    @Test
    public void emailCheckAcceptsAddressesOnly() {
        // One field serves every case, so each assertion also checks that the result of the
        // current text replaced whatever the previous case left.
        EditText field = new EditText(app());
        // The second address has spaces around it, so surrounding blanks must not make an address
        // fail.
        for (String valid : new String[] {"user@example.com", " first.last+tag@mail.example.org ", "o'neil&co@example.com"}) {
            field.setText(valid);
            assertTrue(valid, FormValidator.validateEmail(app(), field, R.string.login_email_error));
            assertNull(field.getError());
        }
        // ';' is no e-mail character
        for (String invalid : new String[] {"user;x@example.com", "user@example", "user.example.com", "a@b.c", ""}) {
            field.setText(invalid);
            assertFalse(invalid, FormValidator.validateEmail(app(), field, R.string.login_email_error));
            // getError returns a CharSequence, so it is turned into a String before it is compared
            // with the resource text.
            assertEquals(string(R.string.login_email_error), String.valueOf(field.getError()));
        }
    }

    @Test
    public void notEmptyCheckTreatsBlankAsEmpty() {
        EditText field = new EditText(app());
        // Only spaces must count as empty, so the validator looks at the text without its blanks.
        field.setText("   ");
        assertFalse(FormValidator.validateNotEmpty(app(), field, R.string.login_password_error));
        assertEquals(string(R.string.login_password_error), String.valueOf(field.getError()));
        field.setText("x");
        assertTrue(FormValidator.validateNotEmpty(app(), field, R.string.login_password_error));
        assertNull(field.getError());
    }

    @Test
    public void queryEncodesValuesNotNamesAndRepeatsArrayKeys() {
        BaseRequest request = new BaseRequest();
        // With null parameters the path comes back unchanged, with no trailing '?'.
        assertEquals("/api/clans", request.buildUrl("/api/clans", null));

        Bundle value = new Bundle();
        value.putString("name", "Clash & Co #1");
        // The value is form-encoded: a space becomes '+', '&' becomes %26 and '#' becomes %23, so
        // the value cannot break the query apart.
        assertEquals("/api/clans?name=Clash+%26+Co+%231", request.buildUrl("/api/clans", value));

        Bundle name = new Bundle();
        name.putString("min[x]", "1");
        // The key is left as is, so the brackets in "min[x]" reach the server unencoded.
        assertEquals("/api/clans?min[x]=1", request.buildUrl("/api/clans", name));

        Bundle array = new Bundle();
        // A String array repeats its key once for each element and skips null elements, so {"1",
        // null, "2"} gives id=1&id=2.
        array.putStringArray("id", new String[] {"1", null, "2"});
        // A key whose value is null is left out entirely.
        array.putString("none", null);
        assertEquals("/api/clans?id=1&id=2", request.buildUrl("/api/clans", array));
    }

    /** A 401 at start (a session the server no longer knows): user cleared, login opened, no dialog. */
    @Test
    public void unauthorizedClearsUserAndOpensLogin() throws Exception {
        AppPreferences.setOnBoardingComplete(app());
        // Gson fills UserAuth's fields straight from the JSON, so a stored user can be built
        // without a login round trip.
        app().setUserAuth(new Gson().fromJson("{\"token\":\"stale\",\"email\":\"gone@example.com\"}", UserAuth.class));
        AppPreferences.saveUserAuth(app());

        startApp();
        // The start must go to login rather than show an error, and must drop the user both in
        // memory and in storage.
        assertTrue(awaitNext() instanceof LoginActivity);
        assertNull(app().getUserAuth());
        assertNull(AppPreferences.getSavedUserAuth(app()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void otherErrorsAreLeftToTheCallerWithTheirMessage() {
        String noInternet = string(R.string.error_no_internet_description);
        // A bare server failure: status 500, an empty body and no headers.
        VolleyError serverError = new VolleyError(new NetworkResponse(500, new byte[0],
                Collections.<String, String>emptyMap(), false));
        for (VolleyError error : new VolleyError[] {new NoConnectionError(), new TimeoutError(), serverError}) {
            // false means ErrorMessages leaves the error to the caller, which then shows the text
            // from getErrorMessage.
            assertFalse(ErrorMessages.handleError(error, app()));
        }
        // No connection and a timeout share the no-internet text. Anything else, such as the 500
        // here, gets the generic text.
        assertEquals(noInternet, ErrorMessages.getErrorMessage(new NoConnectionError(), app()));
        assertEquals(noInternet, ErrorMessages.getErrorMessage(new TimeoutError(), app()));
        assertEquals(string(R.string.error_generic), ErrorMessages.getErrorMessage(serverError, app()));
    }

    @Test
    public void storedUserRoundTrip() {
        assertNull(AppPreferences.getSavedUserAuth(app()));
        // nothing saved yet: no locations or leagues either
        assertTrue(AppPreferences.getSavedLocations(app()).isEmpty());
        assertTrue(AppPreferences.getSavedLeagues(app()).isEmpty());

        app().setUserAuth(new Gson().fromJson(
                "{\"token\":\"t1\",\"email\":\"a@example.com\",\"subscriptions\":[\"#AAA\"]}", UserAuth.class));
        // saveUserAuth takes the user from app(), so setUserAuth must come first.
        AppPreferences.saveUserAuth(app());
        UserAuth restored = AppPreferences.getSavedUserAuth(app());
        assertEquals("t1", restored.getToken());
        assertEquals("a@example.com", restored.getEmail());
        assertEquals(Collections.singletonList("#AAA"), restored.getSubscriptions());

        // clearUserAuth must clear both copies, the in-memory one and the stored one, as the next
        // two lines check.
        app().clearUserAuth();
        assertNull(app().getUserAuth());
        assertNull(AppPreferences.getSavedUserAuth(app()));
    }
}
