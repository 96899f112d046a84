/*
 * Stores app state in the private shared preferences file "sharedPrefs": the onboarding flag, a
 * notification ID, and Gson JSON copies of the location list, league list and UserAuth held by
 * ApplicationSingleton. The save methods read the current value from the application object, so it
 * must be set there first, and they write nothing when that value is null. The get methods parse
 * the stored JSON and return it without putting it back into the application. Every write uses
 * apply, which returns before the data reaches disk.
 */
package com.sysario.clashcompanion.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sysario.clashcompanion.model.league.League;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.singleton.ApplicationSingleton;

import java.util.ArrayList;
import java.util.Arrays;

public class AppPreferences {

    protected static final String TAG = AppPreferences.class.getName();

    /**
     * False until setOnBoardingComplete has run once. Nothing in this class sets it back to false.
     */
    public static boolean isOnBoardingComplete(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        return preferences.getBoolean("onBoardingComplete", false);
    }

    public static void setOnBoardingComplete(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("onBoardingComplete", true);
        editor.apply();

        AppLogger.logInfo(TAG, "onBoardingComplete saved successfully");
    }

    /**
     * Reads back the JSON array written by saveLocations under the same key. An empty or missing
     * stored array gives an empty list, and no restore message is logged.
     */
    public static ArrayList<Location> getSavedLocations(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // The "[]" default keeps fromJson from receiving null, which would return a null array and
        // make Arrays.asList throw.
        String jsonString = preferences.getString("locations", "[]");

        Gson gson = new Gson();
        Location[] locationsList = gson.fromJson(jsonString, Location[].class);
        // The result is copied into an ArrayList because Arrays.asList returns a fixed-size list
        // that rejects add and remove.
        ArrayList<Location> locations = new ArrayList<>(Arrays.asList(locationsList));
        if (locations.size() > 0) {
            AppLogger.logInfo(TAG, "locations has been restored");
        }

        return locations;
    }

    /**
     * Overwrites the whole stored list. Example: an application list of 3 locations is stored as a
     * JSON array of 3 objects under "locations".
     */
    public static void saveLocations(Context context) {
        ApplicationSingleton application = (ApplicationSingleton) context.getApplicationContext();
        ArrayList<Location> locations = application.getLocations();

        if (locations != null) {
            SharedPreferences preferences =
                    context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            editor.putString("locations", gson.toJson(locations));
            editor.apply();

            AppLogger.logInfo(TAG, "locations saved successfully");
        } else {
            AppLogger.logInfo(TAG, "locations could not be saved successfully because it is null");
        }
    }

    /**
     * Follows the same pattern as saveLocations, but under the "leagues" key.
     */
    public static void saveLeagues(Context context) {
        ApplicationSingleton application = (ApplicationSingleton) context.getApplicationContext();
        ArrayList<League> leagues = application.getLeagues();

        if (leagues != null) {
            SharedPreferences preferences =
                    context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            editor.putString("leagues", gson.toJson(leagues));
            editor.apply();

            AppLogger.logInfo(TAG, "leagues saved successfully");
        } else {
            AppLogger.logInfo(TAG, "leagues could not be saved successfully because it is null");
        }
    }

    /**
     * Reads back the JSON array written by saveLeagues. An empty or missing stored array gives an
     * empty list, and no restore message is logged.
     */
    public static ArrayList<League> getSavedLeagues(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        String jsonString = preferences.getString("leagues", "[]");

        Gson gson = new Gson();
        League[] leaguesList = gson.fromJson(jsonString, League[].class);
        ArrayList<League> leagues = new ArrayList<>(Arrays.asList(leaguesList));
        if (leagues.size() > 0) {
            AppLogger.logInfo(TAG, "leagues has been restored");
        }

        return leagues;
    }

    /**
     * Unlike the list saves, a null UserAuth is skipped without a log line and any previously
     * stored value stays. Only clearUserAuth removes that value.
     */
    public static void saveUserAuth(Context context) {
        ApplicationSingleton application = (ApplicationSingleton) context.getApplicationContext();
        UserAuth userAuth = application.getUserAuth();

        if (userAuth != null) {
            SharedPreferences preferences =
                    context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            editor.putString("userAuth", gson.toJson(userAuth));
            editor.apply();

            AppLogger.logInfo(TAG, "user auth saved successfully");
        }
    }

    public static UserAuth getSavedUserAuth(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // With a null default, a missing entry passes null to Gson, which returns null. The caller
        // gets null rather than an exception.
        String jsonString = preferences.getString("userAuth", null);

        Gson gson = new Gson();
        UserAuth userAuth = gson.fromJson(jsonString, UserAuth.class);
        if (userAuth != null) {
            AppLogger.logInfo(TAG, "user auth has been restored");
        }

        return userAuth;
    }

    /**
     * Removes only the "userAuth" key and leaves every other entry in place.
     */
    public static void clearUserAuth(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("userAuth");
        editor.apply();

        AppLogger.logInfo(TAG, "user auth removed successfully");
    }

    /**
     * Returns 0 when no ID has been stored yet.
     */
    public static int getNotificationId(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        return preferences.getInt("notificationId", 0);
    }

    /**
     * Stores the given value and replaces the previous one. Choosing the next number is left to
     * callers.
     */
    public static void setNotificationId(Context context, int id) {
        SharedPreferences preferences =
                context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("notificationId", id);
        editor.apply();

        AppLogger.logInfo(TAG, "notification id saved successfully");
    }
}
