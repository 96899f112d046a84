/*
 * Sends screen views and events to Google Analytics through one static Tracker, which initialize
 * creates from the tracking ID string resource. tagScreen and trackSimpleEvent do nothing until
 * initialize has run. The user, ranking and clan-report methods each log, fill a string map and
 * pass it to sendEvent. sendEvent sends the map as an event: the action names the event and the
 * label is the map written as a JSON object string.
 */
package com.sysario.clashcompanion.tracking;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sysario.clashcompanion.R;
import com.sysario.clashcompanion.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsTracker {

    private static final String TAG = AnalyticsTracker.class.getName();

    /**
     * Null until initialize runs, and shared by every method in the class.
     */
    private static Tracker tracker;

    /**
     * Calling this again replaces the tracker with a new one for the same tracking ID.
     */
    public static void initialize(Context context) {
        AppLogger.logInfo(TAG, "initializing AnalyticsTracker");
        GoogleAnalytics analyticsInstance = GoogleAnalytics.getInstance(context);
        tracker = analyticsInstance.newTracker(context.getString(R.string.google_analytics_tracking_id));
    }

    /**
     * The name is set on the tracker before sending so that the screen-view hit carries it. Later
     * hits from this tracker keep that name as well.
     */
    public static void tagScreen(String screenName) {
        if (tracker != null) {
            AppLogger.logInfo(TAG, "tagScreen: " + screenName);
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Sends an event that has only an action, with no category or label.
     */
    public static void trackSimpleEvent(String action) {
        if (tracker != null) {
            AppLogger.logInfo(TAG, "trackSimpleEvent: " + action);
            tracker.send(new HitBuilders.EventBuilder().setAction(action).build());
        }
    }

    /**
     * Example: user "bob" on version "1.2" gives a label such as
     * {"username":"bob","appVersion":"1.2"}. The map is a HashMap, so key order in the JSON is not
     * guaranteed.
     */
    public static void trackUserSession(String username, String appVersion) {
        AppLogger.logInfo(TAG, "trackUserSession: " + username);

        Map<String, String> eventProperties = new HashMap<String, String>();
        eventProperties.put("username", username);
        eventProperties.put("appVersion", appVersion);
        sendEvent("User Session", eventProperties);
    }

    /**
     * The provider value is stored under the key "type".
     */
    public static void trackUserSignUp(String username, String provider, String appVersion) {
        AppLogger.logInfo(TAG, "trackUserSignUp: " + username);

        Map<String, String> eventProperties = new HashMap<String, String>();
        eventProperties.put("username", username);
        eventProperties.put("type", provider);
        eventProperties.put("appVersion", appVersion);
        sendEvent("User Signup", eventProperties);
    }

    public static void trackUserResetPassword(String username, String appVersion) {
        AppLogger.logInfo(TAG, "trackUserResetPassword: " + username);

        Map<String, String> eventProperties = new HashMap<String, String>();
        eventProperties.put("username", username);
        eventProperties.put("appVersion", appVersion);
        sendEvent("User Reset Password", eventProperties);
    }

    public static void trackTopPlayers(String location) {
        AppLogger.logInfo(TAG, "trackTopPlayersByLocationEvent: " + location);

        Map<String, String> eventProperties = new HashMap<String, String>();
        eventProperties.put("location", location);
        sendEvent("Top Players", eventProperties);
    }

    public static void trackTopClans(String location) {
        AppLogger.logInfo(TAG, "trackTopPlayersByLocationEvent: " + location);

        Map<String, String> eventProperties = new HashMap<String, String>();
        eventProperties.put("location", location);
        sendEvent("Top Clans", eventProperties);
    }

    /**
     * The clan tag is the only property sent.
     */
    public static void trackClanReportScheduled(String clanTag) {
        AppLogger.logInfo(TAG, "trackClanReportScheduled: " + clanTag);

        Map<String, String> eventProperties = new HashMap<String, String>();
        eventProperties.put("clanTag", clanTag);
        sendEvent("Scheduled Report", eventProperties);
    }

    public static void trackClanReportUnscheduled(String clanTag) {
        AppLogger.logInfo(TAG, "trackClanReportUnScheduled: " + clanTag);

        Map<String, String> eventProperties = new HashMap<String, String>();
        eventProperties.put("clanTag", clanTag);
        sendEvent("UnScheduled Report", eventProperties);
    }

    /**
     * Unlike tagScreen, this reads tracker without a null check, so every method that calls it
     * needs initialize to have run first.
     */
    private static void sendEvent(String action, Map<String, String> eventProperties) {
        String json = new JSONObject(eventProperties).toString();

        tracker.send(new HitBuilders.EventBuilder()
                .setAction(action)
                .setLabel(json)
                .build());
    }
}
