/*
 * Sorts request failures into the one case handled silently, an HTTP 401, and everything else, for
 * which it picks a localized message. Callers try handleError first and show getErrorMessage only
 * when it returns false.
 */
package com.sysario.clashcompanion.network.http;

import android.content.Context;
import android.content.Intent;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.activity.startup.LoginActivity;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;
import com.sysario.clashcompanion.util.AppLogger;

import java.net.HttpURLConnection;

/**
 * Turns a failed request into what the user sees.
 */
public class ErrorMessages {
    private static final String TAG = ErrorMessages.class.getName();

    /**
     * Deals with the errors that need no message. A 401 means the session is no longer valid: the
     * stored user is cleared and the login screen replaces every open screen.
     *
     * @return true when the error was dealt with here, false when the caller should show
     *         getErrorMessage.
     */
    public static boolean handleError(Throwable error, Context context) {
        // Any error without a networkResponse has no status to check and falls through to false.
        if (error instanceof VolleyError && ((VolleyError) error).networkResponse != null
                && ((VolleyError) error).networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // The application context is cast to ApplicationSingleton, so this works only inside
            // that application. The user is cleared before the login screen starts, so that screen
            // already finds no saved user.
            AppLogger.logInfo(TAG, "session expired, opening login");

            ((ApplicationSingleton) context.getApplicationContext()).clearUserAuth();

            // NEW_TASK lets a context that is not an Activity start the screen, and CLEAR_TASK
            // drops every existing screen of the task so Back cannot return to the expired
            // session.
            Intent intent = LoginActivity.createIntent(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return true;
        }

        return false;
    }

    /**
     * No connection or a timeout gives the "no internet" text, anything else the generic one.
     */
    public static String getErrorMessage(Throwable error, Context context) {
        // Every other failure, including statuses other than 401 and parse errors, gets the
        // generic text.
        if (error instanceof NoConnectionError || error instanceof TimeoutError) {
            return context.getString(R.string.error_no_internet_description);
        }

        return context.getString(R.string.error_generic);
    }
}
