// Stand-in for Google Analytics' Tracker: each hit is written to Logcat (tag "GAv4") with the
// tracking id and the current screen name instead of being sent to Google.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "GAv4";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.i(TAG, "hit tid=" + trackingId + " cd=" + screenName + " " + params);
    }
}
