/*
 * Application subclass that starts the app's services in onCreate and then serves as shared
 * in-memory state. onCreate restores the saved user, starts crash reporting and analytics, and
 * builds the request queue, all before any screen runs. Screens then read and replace the user,
 * locations and leagues through the accessors.
 */
package com.sysario.clashcompanion.singleton;

import android.app.Application;

import com.sysario.clashcompanion.model.league.League;
import com.sysario.clashcompanion.model.location.Location;
import com.sysario.clashcompanion.model.user.UserAuth;
import com.sysario.clashcompanion.net.manager.RequestManager;
import com.sysario.clashcompanion.tracking.AnalyticsTracker;
import com.sysario.clashcompanion.tracking.CrashReporter;
import com.sysario.clashcompanion.util.AppLogger;
import com.sysario.clashcompanion.util.AppPreferences;

import java.util.ArrayList;

/**
 * The manifest's application. Holds the logged in user and the locations and leagues loaded at
 * startup, for every screen to read.
 */
public class ApplicationSingleton extends Application {

    private static final String TAG = ApplicationSingleton.class.getName();

    private UserAuth userAuth;
    /**
     * Null until a screen calls setLocations. The getter returns the list itself, so changes made
     * through it are seen everywhere.
     */
    private ArrayList<Location> locations;
    private ArrayList<League> leagues;

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.logInfo(TAG, "onCreate called");

        // Restored first, so the crash reporter gets the user name and the splash skips login.
        userAuth = AppPreferences.getSavedUserAuth(this);

        CrashReporter.initCrashlytics(this);
        AnalyticsTracker.initialize(this);

        // Runs on every process start; init stops a queue left by an earlier call before it builds
        // a new one.
        RequestManager.init(this);
    }

    public UserAuth getUserAuth() {
        return userAuth;
    }

    /**
     * Keeps the user in memory only; callers save it with AppPreferences.saveUserAuth once its
     * subscriptions are set.
     */
    public void setUserAuth(UserAuth userAuth) {
        this.userAuth = userAuth;
    }

    /**
     * Forgets the user here and in the saved preferences.
     */
    public void clearUserAuth() {
        userAuth = null;
        // Clears both the field and the saved copy, so a restart cannot restore the user either.
        AppPreferences.clearUserAuth(this);
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<Location> locations) {
        this.locations = locations;
    }

    public ArrayList<League> getLeagues() {
        return leagues;
    }

    public void setLeagues(ArrayList<League> leagues) {
        this.leagues = leagues;
    }
}
